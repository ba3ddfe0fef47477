/*
 * Loads the robot installation that a program refers to and reports the outcome as an
 * InstallationLoadedResult. When the lookup service finds the installation in the given directory,
 * it becomes the active installation, and undefined installation contributions are shown in a
 * dialog unless DashBoard.autoLoadingNoPopups is set. When the installation is not found, the
 * subclass's isInManualOperationalMode decides what happens: in manual mode the user is asked
 * whether to keep the current installation, and otherwise an error dialog is shown and the failure
 * is logged.
 */
package gui.program;

import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.util.logging.Log;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode.InstallationLoadedResult;
import gui.tools.ConfirmationMessage;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.io.File;

import javax.inject.Inject;

public abstract class ProgramInstallationHandler {

  private RobotInstallationLookupService installationLookupService;

  private DialogCreator dialogCreator;

  @Inject
  public ProgramInstallationHandler(RobotInstallationLookupService installationLookupService, DialogCreator dialogCreator) {
    this.installationLookupService = installationLookupService;
    this.dialogCreator = dialogCreator;
  }


  public ProgramRootNode.InstallationLoadedResult loadRobotInstallationForProgram(String directory, String robotEnvironmentFileName) {
    RobotInstallation loadedInstallation = installationLookupService.load(
      new File(directory),
      robotEnvironmentFileName);

    // A null result from load means no installation file was found.
    if(loadedInstallation == null) {
      return handleMissingInstallationScenario(directory, robotEnvironmentFileName);
    }

    return loadProgramInstallation(loadedInstallation);
  }

  private ProgramRootNode.InstallationLoadedResult handleMissingInstallationScenario(String directory, String robotEnvironmentFileName) {
    if (isInManualOperationalMode()) {
      DialogReturnValue useActiveInstallation = askToUseCurrentInstallation();
      // Only OK keeps the active installation for this program; any other return value counts as a
      // failed load.
      if(useActiveInstallation.equals(DialogReturnValue.OK)) {
        return ProgramRootNode.InstallationLoadedResult.INSTALLATION_WAS_ALREADY_LOADED_AND_NOW_CHANGED_FOR_PROGRAM;
      } else {
        return ProgramRootNode.InstallationLoadedResult.INSTALLATION_LOAD_FAILED;
      }
    } else {
      return failLoadInAutomaticMode(directory, robotEnvironmentFileName);
    }
  }

  /**
   * Supplied by subclasses; it chooses between asking the user and failing outright.
   */
  public abstract boolean isInManualOperationalMode();

  private DialogReturnValue askToUseCurrentInstallation() {
    final ConfirmationMessage installationNotFoundLoadProgramMessage =
      new ConfirmationMessage(
        LanguagePack.getTextResource().installationNotFoundPopupHeader(),
        LanguagePack.getTextResource().installationNotFoundManualModePopupDescription(),
        LanguagePack.getTextResource().Yes(),
        LanguagePack.getTextResource().No()
      );

    return URDialogCreator.confirmMessageDialog(installationNotFoundLoadProgramMessage);

  }

  private InstallationLoadedResult failLoadInAutomaticMode(String directory, String robotEnvironmentFileName) {
    final ErrorMessage installationNotFound =
      new ErrorMessage(
        LanguagePack.getTextResource().installationNotFoundPopupHeader(),
        LanguagePack.getTextResource().installationNotFoundAutomaticModePopupDescription()
      );

    dialogCreator.showErrorDialog(installationNotFound, new OkDialogListener());
    // For example, directory "/programs" and name "cell" log "/programs/cell.installation" where
    // the separator is "/".
    Log.error("Installation not found: " + directory + File.separator + robotEnvironmentFileName + ".installation");
    return InstallationLoadedResult.INSTALLATION_LOAD_FAILED;
  }

  private InstallationLoadedResult loadProgramInstallation(RobotInstallation loadedInstallation) {

    // The installation is set first, so the contribution check below reads the provider only after
    // this call.
    installationLookupService.setInstallation(loadedInstallation);

    // The dialog is skipped while auto-loading, but the result is INSTALLATION_LOADED either way.
    if(DashBoard.autoLoadingNoPopups == false && installationLookupService.getInstallationContributionsProvider().hasUndefinedInstallationContribution()) {
      URDialogCreator.showUndefinedInstallationContributionDialog(installationLookupService.getInstallationContributionsProvider().getUndefinedInstallationContributions());
    }

    return InstallationLoadedResult.INSTALLATION_LOADED;
  }
}
