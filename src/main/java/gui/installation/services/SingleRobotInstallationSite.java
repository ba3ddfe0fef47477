/*
 * Holds the one active robot installation and controls how it is replaced. setInstallation runs
 * injected validators, pre-set handlers, disposal of the old installation and post-set handlers in
 * a fixed order, then fires an installation-loaded event. loadDefaultInstallation uses it to
 * install default.installation from the program directory. When loading or validation fails, it
 * moves the broken files aside and saves and installs a freshly built default. A nested listener
 * tracks whether the installation has unsaved changes by following modify, save and load events.
 */
package gui.installation.services;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.Optional;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.domain.installation.PostSetInstallation;
import com.ur.view.domain.installation.PreSetInstallation;
import com.ur.view.domain.installation.SetInstallationValidator;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class SingleRobotInstallationSite implements RobotInstallationSite, InstallationComponentLookup {

    /**
     * All four files live in Settings.getProgramDir(); the .problem names are where broken
     * defaults are renamed before a fresh default is written.
     */
    private static final String DEFAULT_INSTALLATION_FILE_NAME = "default.installation";
    private static final String DEFAULT_INSTALLATION_BACKUP_FILE_NAME = "default.installation.problem";
    private static final String DEFAULT_VARIABLES_FILE_NAME = "default.variables";
    private static final String DEFAULT_VARIABLE_BACKUP_FILE_NAME = "default.variables.problem";

    /**
     * Null until the first successful setInstallation; get returns empty while it is null.
     */
    private RobotInstallation installation = null;

    private final SetInstallationHandlers setInstallationHandlers;
    private final RobotInstallationLookupService lookupService;

    private final InstallationModified installationModified;

    @Inject
    public SingleRobotInstallationSite(final SetInstallationHandlers setInstallationHandlers,
                                       final RobotInstallationLookupService lookupService, InstallationModified installationModified) {
        this.setInstallationHandlers = setInstallationHandlers;

        this.lookupService = lookupService;
        this.installationModified = installationModified;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * gui.installation.services.InstallationComponentLookup#get(java.lang.Class)
     */
    @Override
    public <T extends InstallationComponent> Optional<T> get(Class<T> component) {
        if (null == installation) {
            return Optional.empty();
        }

        // A missing component becomes an empty Optional rather than an Optional holding null.
        T value = installation.getComponent(component);
        if (value == null) {
            return Optional.empty();
        } else {
            return Optional.of(value);
        }
    }


    @Override
    public void loadDefaultInstallation() {

        // load returns null on a read failure, which triggers the rebuild below.
        RobotInstallation loadedInstallation =  lookupService.load(Settings.getProgramDir(), "default");

        if (loadedInstallation == null) {

            // The broken files are moved aside first, so saving the new default does not overwrite
            // them; the logged message reflects whether that worked.
            boolean backupSuccess = backupDefaultInstallation();

            if (backupSuccess) {
                Log.error(createFailedToBackupMessage());
            } else {
                Log.error(createFailedToLoadMessage());
            }

            // The lookup service builds the default and hands it to a site, so the installation is
            // read back from the service and saved to disk before it is used.
            lookupService.createDefaultInstallation("default");

            loadedInstallation = lookupService.getInstallation();
            loadedInstallation.save();

            RobotMessage robotMessage = RobotMessage.generateGuiMessage(LanguagePack.getTextResource().failedToLoadInstallation());
            RobotMessage.notifyAllSubscribers(robotMessage);
        }

        // A loaded file can still be rejected by a validator. In that case the files are moved
        // aside again, and a newly created default is saved and installed; the result of that
        // second attempt is not used.
        if (!setInstallation(loadedInstallation)) {
            backupDefaultInstallation();
            lookupService.createDefaultInstallation("default");
            RobotInstallation defaultInstallation = lookupService.getInstallation();
            defaultInstallation.save();
            setInstallation(defaultInstallation);
        }
    }

    /**
     * @see gui.configuration.RobotInstallationSite#hasModifications()
     */
    @Override
    public boolean hasModifications() {
        // True after any modification event until the next save or load event.
        return installationModified.isModified();
    }

    /**
     * Backup old default files
     *
     * @return
     */
    private static boolean backupDefaultInstallation() {
        // Example: the installation file is renamed (true) but the variables rename fails, so the
        // result is false. If default.installation is absent, the result stays false whatever
        // happens to the variables file, because &= cannot raise it.
        boolean result = false;
        File originalInstallationFile = new File(Settings.getProgramDir(), DEFAULT_INSTALLATION_FILE_NAME);
        File originalVariablesFile = new File(Settings.getProgramDir(), DEFAULT_VARIABLES_FILE_NAME);


        if (originalInstallationFile.exists()) {
            File installationBackupFile = new File(Settings.getProgramDir(), DEFAULT_INSTALLATION_BACKUP_FILE_NAME);
            result |= backupFile(originalInstallationFile, installationBackupFile);
        }

        if (originalVariablesFile.exists()) {
            File variablesBackupFile = new File(Settings.getProgramDir(), DEFAULT_VARIABLE_BACKUP_FILE_NAME);
            result &= backupFile(originalVariablesFile, variablesBackupFile);
        }


        return result;
    }

    private static boolean backupFile(File original, File backup) {

        try {
            // renameTo can fail when the backup already exists, so an older .problem file is
            // deleted and the rename is retried once.
            boolean success = original.renameTo(backup);

            if (!success && backup.exists()) {
                backup.delete();

                success = original.renameTo(backup);

                if (!success) {
                    Log.error("Failed to backup default file as "+ backup.getName());
                    return false;
                } else {
                    return true;
                }

            } else {
                return success;
            }

        } catch (Exception e) {
            Log.error("Failed to backup default file as "+ backup);

        }
        return false;
    }


    @Override
    public boolean setInstallation(RobotInstallation newInstallation) {
        try {
            // The flag stays raised for the whole switch and is cleared in finally, so it resets
            // even if a validator or handler throws.
            RobotInstallation.setInstallationLoadingInProgress(true);

            for (SetInstallationValidator each : setInstallationHandlers.getValidations()) {
                // An ERROR result shows a blocking dialog; separately, any result that is not
                // valid rejects the installation.
                SetInstallationValidator.Validity validity = each.validate(newInstallation);

                if (validity == SetInstallationValidator.Validity.ERROR) {
                    showErrorMessage(each.getErrorMessage(newInstallation));
                }

                if (validity.isValid()) {
                    continue;
                } else {
                    // On rejection the new installation is disposed and the previous one reloaded.
                    // The remaining validators, all handlers and the loaded event are skipped.
                    newInstallation.dispose();
                    lookupService.loadPreviousInstallation();
                    return false;
                }
            }
            for (PreSetInstallation each : setInstallationHandlers.getPreSetInstallation()) {
                // Pre-set handlers see the outgoing installation, which is null on the first set,
                // and the incoming one, before the old one is disposed.
                each.preLoad(this.installation, newInstallation);
            }

            if (installation != null) {
                installation.dispose();
            }

            // clear errors of the old installation before it is replaced
            lookupService.clearErrors(installation);

            this.installation = newInstallation;

            // finalizeLoadedData runs only after the field points to the new installation, and
            // post-set handlers run after it.
            this.installation.finalizeLoadedData();

            for (PostSetInstallation each : setInstallationHandlers.getPostSetInstallation()) {
                each.postLoad(installation);
            }
            // Fired only on success, after every post-set handler has run.
            fireInstallationLoadedEvent();
            return true;
        } finally {
            RobotInstallation.setInstallationLoadingInProgress(false);
        }
    }

    protected void showErrorMessage(ErrorMessage message) {
        // The message is wrapped in HTML with a maximum width of 400; the title and the suggestion
        // are passed separately.
        URDialogCreator.showBlockingErrorDialog(message.getTitle(),
                HTML.html(HTML.maxWidth(400, message.getMessage())),
                message.getSuggestion());
    }

    @Override
    public RobotInstallation getInstallation() {
        return installation;
    }

    private String createFailedToLoadMessage() {
        return "Failed to load installation, creating 'default.installation'";
    }

    private String createFailedToBackupMessage() {
        return "Failed to load installation, creating 'default.installation' and backing up old as 'default.installation.problem'";
    }

    public void fireInstallationLoadedEvent() {
        EventNotificationService.notify(InstallationStateListener.class,
                new NotificationStrategy<InstallationStateListener>() {
                    @Override
                    public void notify(InstallationStateListener l) {
                        // Listeners receive the installation as the lookup service reports it, not
                        // this class's field directly.
                        l.installationLoaded(lookupService.getInstallation());
                    }
                });
    }

    /**
     * Registers itself with the EventManager when it is constructed; its flag starts out false.
     */
    static class InstallationModified implements InstallationStateListener {
        /**
         * Set by installationModified and cleared by both installationSaved and
         * installationLoaded, so a freshly loaded installation counts as unmodified.
         */
        private boolean modified;

        @Inject
        private InstallationModified(EventManager eventManager) {
            eventManager.addStrongListener(InstallationStateListener.class, this);
        }

        /* (non-Javadoc)
         * @see com.ur.polyscope.viewfacade.installation.InstallationStateListener#installationModified()
         */
        @Override
        public void installationModified() {
            this.modified = true;
        }

        /* (non-Javadoc)
         * @see com.ur.polyscope.viewfacade.installation.InstallationStateListener#installationSaved()
         */
        @Override
        public void installationSaved() {
            this.modified = false;

        }

        /* (non-Javadoc)
         * @see com.ur.polyscope.viewfacade.installation.InstallationStateListener#installationLoaded(com.ur.polyscope.viewfacade.installation.IRobotInstallation)
         */
        @Override
        public void installationLoaded(IRobotInstallation installation) {
            this.modified = false;
        }

        public boolean isModified() {
            return modified;
        }
    };


}
