/*
 * Runs before a program plays: it clears installation and program errors and, for installations
 * from before version 3.0, converts the analog input range settings and tells the user what
 * changed. The constructor registers three listeners on the EventManager. An installation load
 * clears both static flags, a new program clears only the warning flag, and preparingPlay resets
 * errors and then checks whether conversion is needed. The two static flags are shared across
 * instances, so through this path conversion happens at most once per installation load.
 */
package com.ur.view.program;

import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.installation.IRobotInstallation;
import com.ur.polyscope.viewfacade.installation.InstallationStateListener;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitializeProgramAndInstallationBeforePlay {
    private RobotInstallationLookupService installationLookupService;

    /**
     * The selector is fetched from the Provider each time it is used, not held directly.
     */
    private Provider<InstallationTreeSelector> installationTreeSelector;

    /**
     * Static, so it is shared by all instances. It is reset when an installation loads or a new
     * program starts.
     */
    private static boolean isUserWarnedAboutAnalogRangeChanges = false;

    /**
     * Static, so it is shared by all instances. Set once the loaded installation has been
     * converted, and reset when an installation loads.
     */
    private static boolean isAnalogRangeConverted = false;

    @Inject
    private InitializeProgramAndInstallationBeforePlay(final EventManager eventManager, RobotInstallationLookupService installationLookupService, Provider<InstallationTreeSelector> installationTreeSelector) {
        this.installationLookupService = installationLookupService;
        this.installationTreeSelector = installationTreeSelector;

        eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {

            @Override
            public void installationLoaded(IRobotInstallation previous) {
                // A newly loaded installation may need converting again, so both flags start over.
                isUserWarnedAboutAnalogRangeChanges = false;
                isAnalogRangeConverted = false;
            }
        }  );

        eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {

            public void onPreNewProgram() {
                // Only the warning flag is cleared here; the converted flag stays set, so a new
                // program on the same installation is not converted again.
                isUserWarnedAboutAnalogRangeChanges = false;
            }
        });

        eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener() {
            @Override
            public void preparingPlay(ProgramRootNode rootNode) {
                // Errors are cleared before the conversion check, so any messages raised by the
                // conversion come after the reset.
                updateProgramErrorStates(rootNode);
                if (requiresAnalogConversionToGeneration3()) {
                    convert_1_8_AnalogsToGeneration_3();
                }
            }

            @Override
            public void playing(ProgramRootNode rootNode, ScriptWriter scriptWriter) {
            }
        });
    }


    public void updateProgramErrorStates(ProgramRootNode program) {
        installationLookupService.clearErrors(null);
        installationTreeSelector.get().revalidateTree();
        program.clearScriptError();
    }


    /**
     * True only when both the created and the last-saved versions are below 3.0, no warning has
     * been shown since the last reset and the loaded installation has not been converted yet.
     */
    public boolean requiresAnalogConversionToGeneration3() {
        RobotInstallation installation = installationLookupService.getInstallation();
        // Both versions must be below 3.0; an installation created earlier but saved in 3.0 or
        // later is left alone.
        if (Version.isLessThan(installation.getCreatedInVersion(), Version.POLYSCOPE_VERSION_3_0)
                && Version.isLessThan(installation.getLastSavedInVersion(), Version.POLYSCOPE_VERSION_3_0)
                && !isUserWarnedAboutAnalogRangeChanges
                && !isAnalogRangeConverted) {
            return true;
        }

        return false;
    }

    private void convert_1_8_AnalogsToGeneration_3() {
        RobotInstallation installation = installationLookupService.getInstallation();
        // The array is changed in place and needs at least four entries; by the messages below,
        // indexes 0–1 are controller box inputs and 2–3 are tool inputs.
        int analogInputDomain[] = installation.getAnalogInputRange();
        List<String> removalList = new ArrayList<String>();
        // Old value 0 sends an immediate GUI message, and old values 1 and 3 add a removal notice;
        // for example, [3, 0, …] gives a notice for input 0 and a message for input 1.
        for (int i = 0; i < 2; i++) {
            switch (analogInputDomain[i]) {
                case 0:
                    RobotMessage.generateGuiMessage(LanguagePack.getTextResource().AnalogInputRangeNowMapsToOther("controller box", i)).notifyAllSubscribers();
                    break;
                case 1:
                    removalList.add(LanguagePack.getTextResource().AnalogInputRangeRemoved("[-5:5]V", i));
                    break;
                case 3:
                    removalList.add(LanguagePack.getTextResource().AnalogInputRangeRemoved("[-10:10]V", i));
                    break;
                default:
                    break;
            }
            // This runs after every case, including default, so both controller box inputs always
            // end at 1.
            analogInputDomain[i] = 1; // set default analog domain
        }

        for (int i = 2; i < 4; i++) {
            // Tool inputs: 0 becomes 1 and adds a notice, 1 stays 1, and 2 becomes 0; there is no
            // default branch, so any other value is left unchanged.
            switch (analogInputDomain[i]) {
                case 0: {
                    String message = LanguagePack.getTextResource().AnalogInputRangeNowMapsToOther("tool", i);
                    removalList.add(message);
                    analogInputDomain[i] = 1;
                    break;
                }
                case 1:
                    analogInputDomain[i] = 1;
                    break;
                case 2:
                    analogInputDomain[i] = 0;
                    break;
            }
        }
        // This is set even when no notices were collected, so the loaded installation is marked
        // converted either way.
        isAnalogRangeConverted = true;
        // Messages and the dialog appear only when there are notices, and only then is the warning
        // flag set.
        if (!removalList.isEmpty()) {
            String messageToUser = "";
            for (String each: removalList) {
                // Each notice is sent as its own titled GUI message and is also added as a list
                // item to the dialog text.
                messageToUser += HTML.li(each);
                RobotMessage m = RobotMessage.generateGuiMessage(each);
                m.title = LanguagePack.getTextResource().AnalogInputRangeRemovedTitle();
                m.notifyAllSubscribers();
            }
            isUserWarnedAboutAnalogRangeChanges = true;
            messageToUser = LanguagePack.getTextResource().AnalogInputRangeRemovedTitle() +
                    HTML.br() + HTML.unorderedList(messageToUser);
            // The dialog body is the title, a line break and the bulleted notices, wrapped as HTML
            // limited to a width of 400.
            messageToUser = HTML.html(HTML.maxWidth(400, messageToUser));

            URDialogCreator.showMessageDialog(messageToUser);
        }
    }
}
