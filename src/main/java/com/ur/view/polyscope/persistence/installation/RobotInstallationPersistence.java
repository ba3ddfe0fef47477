/*
 * Loads and saves installation files together with their companion ".variables" property files,
 * and notifies InstallationStateListener subscribers. The static load, save and
 * writeInstallationVariablesToDisk methods delegate to one InstallationPersistenceStrategy. That
 * strategy is looked up lazily as SerializePersistenceStrategy unless another one was set, and the
 * notification fires after the strategy returns. SerializePersistenceStrategy writes the
 * installation through InstallationXMLPersistStrategy and the variables as Properties. It runs
 * load through NameChangeAspect and vetoes installation events while reading. A timer task
 * periodically saves variables that have changed. A shared flag stops a missing directory from
 * being reported again until a USB device is inserted.
 */
package com.ur.view.polyscope.persistence.installation;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.polyscope.version.VersionSite;
import com.ur.polyscope.viewfacade.aspects.IgnoreNameChanges;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.util.persist.FileUtils;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.UsbStateListener;
import gui.polyscope.setup.InstallationVariablesTab;
import gui.program.InstallationVariable;
import gui.tools.LanguagePack;
import gui.tools.PersistStrategy;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handles the loading and saving of robot installation files.
 */
public class RobotInstallationPersistence {

    // How often should periodic saves of the installation variables happen?
    public static final long PERIODIC_SAVE_INTERVAL = Settings.getInstallationVariableSaveIntervalInMinutes();
    /**
     * Appended to the installation's file name when saving, e.g. name "default" is written as
     * "default.installation" in the installation's directory.
     */
    public static final String INSTALLATION_FILE_TYPE = ".installation";

    /**
     * Timer task that writes the current installation's variables only when they are marked
     * modified. It goes through the static strategy, so a strategy set through
     * setPersistenceStrategy is used here too.
     */
    public static final class SaveInstallationVariablesOnInterval extends TimerTask {

        private final RobotInstallationLookupService lookupService;

        @Inject
        public SaveInstallationVariablesOnInterval(RobotInstallationLookupService lookupService) {
            this.lookupService = lookupService;
        }

        /**
         * The action to be performed by this timer task.
         */
        @Override
        public void run() {
            RobotInstallation installation = lookupService.getInstallation();

            if (installation != null) {
                if (installation.getInstallationVariables().isModified()) {
                    RobotInstallationPersistence.getPersistenceStrategy().saveInstallationVariables(installation);
                }
            }
        }
    }

    public static class SerializePersistenceStrategy implements InstallationPersistenceStrategy {
        /**
         * Join point description for load, built once by ajc$preClinit in the static initializer
         * and passed to NameChangeAspect on every load call.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        private final URFileUtils.Facade fileUtils;
        private final EventManager eventManager;
        private final Builder builder;
        /**
         * Set to true after the user has been told the variables directory is missing. While it is
         * true, variable saves are silently skipped unless the directory exists again; a USB
         * insertion or a successful write resets it.
         */
        boolean ignoreSaveUntilExternalDeviceIsAdded;

        @Inject
        public SerializePersistenceStrategy(Builder injectionPrimitive) {
            // Uses the default file facade; the package-level constructor accepts any other
            // facade.
            this(injectionPrimitive, new URFileUtils.DefaultFacade());

        }

        SerializePersistenceStrategy(final Builder builder, final URFileUtils.Facade fileUtils) {
            this.builder = builder;
            this.fileUtils = fileUtils;
            this.eventManager = builder.get(EventManager.class);

            // USB insertion re-enables variable saving so the user can be told again if the
            // directory is still missing.
            EventNotificationService.register(this, UsbStateListener.class, new UsbStateListener.Template() {
                @Override
                public void usbInserted() {
                    ignoreSaveUntilExternalDeviceIsAdded = false;
                }
            });
        }

        @Override
        @IgnoreNameChanges
        public RobotInstallation load(File file) throws IOException {
            try {
                // Runs load_aroundBody0 as the around advice of NameChangeAspect. The object array
                // carries this, the file and the join point into the closure, which the aspect
                // invokes.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, file);
                NameChangeAspect aspect = NameChangeAspect.aspectOf();
                Object[] os = new Object[3];
                os[0] = this;
                os[1] = file;
                os[2] = point;
                return (RobotInstallation) aspect.aroundAnnotatedMethod(new RobotInstallationPersistence$SerializePersistenceStrategy$AjcClosure1(os).linkClosureAndJoinPoint(69648));
            } catch (Throwable undeclared$) {
                // Passes any Throwable from the advice on unchanged, checked exceptions included,
                // without wrapping it.
                throw rethrow$(undeclared$);
            }
        }

        private void loadInstallationVariables(File installationFile, RobotInstallation newRobotEnvironment)
                        {
            // The variables file sits beside the installation file and is named after the
            // installation's file name, e.g. name "default" gives "default.variables" in that
            // path.
            String fileName = FileUtils.getPath(installationFile) + File.separator
                + newRobotEnvironment.getFileName() + ".variables";
            try {
                Properties properties = new Properties();
                // A missing file leaves an empty Properties, so the installation is loaded with no
                // variables instead of failing.
                if(fileUtils.exists(fileName)) {
                    properties = fileUtils.readPropertiesFromFile(fileName);
                }
                newRobotEnvironment.loadInstallationVariablesFrom(properties);
                Log.debug("Loaded installation variables for '" + fileName + "'");
                InstallationVariablesTab.resetViewOnEnter();
            } catch (FileNotFoundException ex) {
            	// Not found is treated as "no variables" without logging; any other read error is
            	// logged and also leaves the variables cleared.
            	newRobotEnvironment.clearInstallationVariables();
            }catch (IOException ex) {
                Log.error("Error while reading installation variables file, '" + fileName + "'", ex);
                newRobotEnvironment.clearInstallationVariables();
            }
        }

        @Override
        public void save(RobotInstallation installation) throws FileNotFoundException {

            File dir = new File(installation.getDirectory());

            // Nothing is stamped or written when the directory is absent; the caller gets the
            // exception and the saved notification is skipped.
            if( !dir.exists() ) {
                throw new FileNotFoundException("could not save since directory = \"" + installation.getDirectory() +
                        "\" does not exist" );
            }

            Log.info("Saving installation...");

            // Stamped before writing so the saved file records the current software version.
            installation.setLastSavedInVersion(builder.get(VersionSite.class).getUrSoftwareVersion());
            saveInstallation(installation);

            // saveInstallation reports its errors in a dialog instead of throwing, so the
            // variables are still written after an installation write fails.
            saveInstallationVariables(installation);
        }

        private void saveInstallation(RobotInstallation installation) {

            final String directory = installation.getDirectory();
            final String fileName = installation.getFileName()+INSTALLATION_FILE_TYPE;

            try {

                File file = new File(directory + File.separator + fileName);
                fileUtils.writePossiblyCompressedFile(file, installation, (PersistStrategy) builder.get(InstallationXMLPersistStrategy.class));

            } catch (IOException ex) {
                Log.error("Failed to save", ex);
                URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveInstallationFile(fileName));
            }
        }

        @Override
        public void saveInstallationVariables(RobotInstallation installation) {

            final String installationDirectory = installation.getDirectory();
            final String filename = installation.getFileName() + ".variables";

            Log.info("Saving installation variables...");

            Collection<InstallationVariable> ivars = installation.getInstallationVariables().getInstallationVariables();
            // The modified mark is cleared only when the variables were actually written;
            // otherwise the periodic task will try again.
            if(tryToPersistVariables(installationDirectory, filename, ivars)) {
                installation.getInstallationVariables().clearModifiedState();
            }
        }

        /**
         * Cases: flag false and directory present writes the file and returns true. Flag false and
         * directory absent shows a dialog, sets the flag and returns false. Flag true and
         * directory absent does nothing and returns false. An IOException returns false and leaves
         * the flag unchanged.
         */
        private boolean tryToPersistVariables(String installationDirectory, final String filename,
            Collection<InstallationVariable> variables) {

            Properties installationVariables = transferInstallationVariablesToProperties(variables);
            try {
                String directoryToSaveInstallationVariables = installationDirectory+File.separator;

                if( !ignoreSaveUntilExternalDeviceIsAdded || fileUtils.exists(directoryToSaveInstallationVariables) ) {
                    if( fileUtils.exists(directoryToSaveInstallationVariables)  ) {
                        fileUtils.writePropertiesToFile(directoryToSaveInstallationVariables + filename, installationVariables);
                        ignoreSaveUntilExternalDeviceIsAdded = false;
                    } else {
                        informUserOfMissingDirectory();
                        ignoreSaveUntilExternalDeviceIsAdded = true;
                    }
                }
            } catch( IOException ex ) {
                Log.error("Could not save installation variables file: \""+ filename +"\"", ex);
                return false;
            }

            return !ignoreSaveUntilExternalDeviceIsAdded;
        }

        protected void informUserOfMissingDirectory() {
            Configuration configuration = Configuration.getInstance();
            // The dialog names the installation held by the Configuration singleton, not the
            // installation being saved.
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().unableToSaveInstallationVariables(configuration.getInstallation().getFileName()));
        }

        private Properties transferInstallationVariablesToProperties(
                Collection<InstallationVariable> variables) {
            Properties result = new Properties();
            for (InstallationVariable ivar : variables) {
                // Properties rejects null keys or values with NullPointerException, so every
                // variable needs a name and a value.
                result.setProperty(ivar.getName(), ivar.getValue());
            }
            return result;
        }



        /**
         * The load body that the aspect invokes. The file's existence is checked outside the try,
         * so a failure there reaches the caller as an exception instead of the error dialog.
         */
        static final RobotInstallation load_aroundBody0(RobotInstallationPersistence.SerializePersistenceStrategy ajc$this, File file, JoinPoint point) throws IOException {
            ajc$this.fileUtils.ensureFileExists(file);
            Subscription vetoInstallationEvents = null;
            try {
                // Vetoes InstallationStateListener events for the duration of the read; the
                // finally block disposes the veto on every path.
                vetoInstallationEvents = ajc$this.eventManager.addVeto(InstallationStateListener.class);

                Log.info("loading installation file: '" + file.getPath() + "'");

                RobotInstallation newRobotEnvironment = (RobotInstallation)ajc$this.fileUtils.readPossiblyCompressedFile(file,
                    (PersistStrategy) ajc$this.builder.get(InstallationXMLPersistStrategy.class));
                // Directory and file name come from the path actually loaded, replacing the
                // directory and fileName attributes stored inside the file.
                newRobotEnvironment.setDirectory(file.getParent());
                newRobotEnvironment.setFileName(ajc$this.fileUtils.getFileName(file));

                // Needs the file name just set, because the variables path is built from it.
                ajc$this.loadInstallationVariables(file, newRobotEnvironment);

                return newRobotEnvironment;
            } catch(InvalidClassException ex) {
                // Each handled exception is logged and falls through to the error dialog and a
                // null result, instead of propagating.
                Log.error(LanguagePack.getErrorMessages().notARecognizedInstallationFile().getMessage(), ex);
            } catch(ClassCastException ex) {
                Log.error("Failed to load installation, class cast", ex);
            } catch(IOException ex) {
                Log.error("File most likely doesn't exist in location ["+file.getAbsolutePath()+"]",ex);
            } catch(Exception ex) {
                Log.error("Fatal error on installation load", ex);
            } finally {
                if (vetoInstallationEvents != null) {
                    vetoInstallationEvents.dispose();
                }
            }
            URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile());

            return null;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("RobotInstallationPersistence.java", RobotInstallationPersistence.SerializePersistenceStrategy.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "load", "com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence$SerializePersistenceStrategy", "java.io.File", "file", "java.io.IOException", "gui.installation.RobotInstallation"), 118);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Shared by the static facade and the timer task; it is filled on first use, and
     * setPersistenceStrategy or forTestingClear can replace or reset it.
     */
    private static InstallationPersistenceStrategy persistenceStrategy;


    private static InstallationPersistenceStrategy getPersistenceStrategy() {
        if (persistenceStrategy == null) {
            persistenceStrategy = LookupServiceFacade.get(SerializePersistenceStrategy.class);
        }
        return persistenceStrategy;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static void forTestingClear() {
        persistenceStrategy = null;
    }

    public static RobotInstallation load(File file) throws IOException {
        RobotInstallation installation = getPersistenceStrategy().load(file);
        // Listeners are notified with whatever the strategy returned, which is null when the load
        // failed inside the strategy.
        fireInstallationLoadedNotification(installation);
        return installation;
    }

    private static void fireInstallationLoadedNotification(final RobotInstallation installation) {
        EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
            @Override
            public void notify(InstallationStateListener notifiee) {
                notifiee.installationLoaded(installation);
            }
        });
    }

    public static void save(RobotInstallation installation) throws FileNotFoundException {
        getPersistenceStrategy().save(installation);
        // Reached only when save did not throw, so a missing directory produces no saved
        // notification.
        fireInstallationSavedNotification();
    }

    private static void fireInstallationSavedNotification() {
        EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {
            @Override
            public void notify(InstallationStateListener notifiee) {
                notifiee.installationSaved();
            }
        });
    }

    public static void writeInstallationVariablesToDisk(RobotInstallation installation) {

        // A null installation is ignored instead of being passed on.
        if (installation != null) {
            getPersistenceStrategy().saveInstallationVariables(installation);
        }
    }

    public static void setPersistenceStrategy(InstallationPersistenceStrategy persistenceStrategy) {
        RobotInstallationPersistence.persistenceStrategy = persistenceStrategy;
    }

    /**
     * Maps two other fully qualified class names to RobotInstallation. The map is made
     * unmodifiable after it is filled in the static block.
     */
    private static Map<String, Class<?>> ALIAS_FOR_ROBOT_INSTALLATION = new HashMap<String, Class<?>>();

    static {
        ALIAS_FOR_ROBOT_INSTALLATION.put("gui.main.RobotEnvironment", gui.installation.RobotInstallation.class);
        ALIAS_FOR_ROBOT_INSTALLATION.put("gui.main.RobotInstallation", gui.installation.RobotInstallation.class);
        ALIAS_FOR_ROBOT_INSTALLATION = Collections.unmodifiableMap(ALIAS_FOR_ROBOT_INSTALLATION);
    }

}
