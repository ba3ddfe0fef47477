/*
 * Loads a robot installation file chosen in a file-chooser card and makes it the active
 * installation. performLoadRobotInstallation seeds a FileContainer with the current installation's
 * file name and stacks the chooser card; when this panel is entered again, enter finds the
 * container, consumes it, asks the user to confirm, loads and sets the installation, then offers
 * to bind it to the open program and calls an overridable hook for undefined installation
 * contributions. The container field is the handoff between the two steps: null means nothing is
 * pending, and entering the panel then does nothing.
 */
package gui.flippable;

import com.ur.swing.CardPanel;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.module.InstallationContributionsProvider;

import gui.configuration.Configuration;
import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.polyscope.program.filechooser.AdvancedLoadRobotEnvironmentCardPanel;
import gui.polyscope.program.filechooser.FileContainer;
import gui.program.ProgramRootNode;
import gui.tools.ConfirmationMessage;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.URFileUtils;

import java.io.File;
import java.util.Set;

public class InstallationLoadingCardPanel extends CardPanel {
    /**
     * Non-null only between performLoadRobotInstallation and the next enter; it carries the file
     * picked in the chooser card.
     */
    protected FileContainer installationFileContainer;
    protected RobotInstallationLookupService lookupService;


    public InstallationLoadingCardPanel(RobotInstallationLookupService installationLookupService){
        lookupService = installationLookupService;
    }


    @Override
    public void enter(Object o) {
        if (installationFileContainer != null) {
            File file = null;
            try {
                file = installationFileContainer.getFile();
                // Cleared before any early return below, so a cancel or a failed load does not
                // retrigger loading the next time the panel is entered.
                installationFileContainer = null;
                if (file != null) {
                    DialogReturnValue result = URDialogCreator.confirmMessageDialog(LanguagePack.getConfirmationMessages().confirmApplySafetySettingsOrCancel());
                    // Cancelling here stops before anything is loaded.
                    if (result == DialogReturnValue.CANCEL) return;
                    RobotInstallation loadedInstallation = RobotInstallation.load(file);
                    if (loadedInstallation == null) {
                        Log.error("RobotInstallation object reference is null after load");
                        return;
                    }
                    // A false result from setInstallation ends the flow without touching the
                    // current program or showing the contributions dialog.
                    if (!Configuration.getInstance().setInstallation(loadedInstallation))
                        return;

                    askToUseInstallationInCurrentProgram();
                    showUndefinedInstallationContributionDialog(lookupService.getInstallationContributionsProvider());
                }
            } catch (Exception e) {
                // Any exception from loading or applying lands here; String.valueOf turns a null
                // file into the text "null" for the log message.
                String err = LanguagePack.getTextResource().notAnInstallation(String.valueOf(file));
                Log.error(err, e);
                URDialogCreator.showErrorDialog(LanguagePack.getErrorMessages().notARecognizedInstallationFile());
            }
            installationFileContainer = null;
        }
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // Hook - To be overwritten in subclass
    //////////////////////////////////////////////////////////////////////////////////////////////


    protected void showUndefinedInstallationContributionDialog(InstallationContributionsProvider installationContributionsProvider){
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // Helpers - can be used in subclass
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected void doShowUndefinedInstallationContributionDialog(Set<String> undefinedInstallationContributions) {
         // Subclasses overriding the hook can call this to display a given set of contribution
         // names.
         URDialogCreator.showUndefinedInstallationContributionDialog(undefinedInstallationContributions);
    }

    protected void performLoadRobotInstallation(){
        // The container starts with the current installation's file name, so the chooser opens
        // with that file preselected.
        installationFileContainer = new FileContainer();
        installationFileContainer.setFile(new File(lookupService.getInstallation().getFileName()));
        stackCurrentCardAndSwitchTo(AdvancedLoadRobotEnvironmentCardPanel.class, installationFileContainer);
    }


    /**
     * Compares full paths (directory plus separator plus file name) of the active installation and
     * the program's installation, and asks only when they differ.
     */
    protected void askToUseInstallationInCurrentProgram() {
        ProgramRootNode currentProgram = DashBoard.getProgram();
        if (currentProgram != null) {
            RobotInstallation installation = Configuration.getInstance().getInstallation();
            String installationFileName = installation.getDirectory() + File.separator +
                    installation.getFileName();
            String currentInstallationFileName = currentProgram.directory + File.separator +
                    currentProgram.getInstallationFileName();

            // check if the installation has changed for the current program
            if (!currentInstallationFileName.equals(installationFileName)) {
                // open confirmation message
                String prgInstallPath = URFileUtils.getRelativeToProgramPath(currentProgram.directory, currentProgram.getInstallationFileName());
                String currentInstallPath = URFileUtils.getRelativeToProgramPath(installation.getDirectory(), installation.getFileName());
                ConfirmationMessage message = LanguagePack.getConfirmationMessages().confirmSetDefaultInstallationOrUseItForNow(prgInstallPath, currentInstallPath);
                DialogReturnValue retVal = URDialogCreator.confirmMessageDialog(message);

                // if user chooses to use the new installation also in the program,
                // update the program data with the installation file name

                if (retVal == DialogReturnValue.OK) {
                    // Only the file name is stored on the program, not the installation's
                    // directory.
                    currentProgram.setInstallationFileName(installation.getFileName());
                }
                // if user don't choose the update of the current program, remember this choice for running this program
                else {
                    // Any answer other than OK, cancel included, leaves the program's file name as
                    // it was and records that it may run with the other installation.
                    currentProgram.setAcceptToRunProgramWithDifferentInstallationLoaded();
                }
            }
        }
    }
}
