/*
 * Supplies the main window with the card classes it holds as full screens: the main tabs, the
 * settings screen, the file choosers for loading and saving, the password, calibration and serial
 * number screens, and several wizards. Only classes are handed over, not instances. The map of
 * class pairs it also returns is empty.
 */
package gui.main;

import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.move.automove.AutoMoveTab;
import com.ur.swing.CardPanel;
import com.ur.view.geometric.feature.G3PlaneTeachWizardPanelWrapper;
import com.ur.view.geometric.feature.G5PlaneTeachWizardPanelWrapper;
import com.ur.view.serialnumber.SerialNumberScreen;
import com.ur.view.tcp.infrastructure.PayloadEstimationWizardPanelWrapper;
import com.ur.view.installation.InitializeRobotScreen;

import gui.controllerinterface.RobotPositionVerificationPanel;
import gui.main.setup.SetupPanel;
import gui.main.setup.password.EnterGeneralPasswordPanel;
import gui.main.setup.screencalibration.TouchCalibrationPanel;
import gui.polyscope.IOTab;
import gui.polyscope.InstallationTab;
import gui.polyscope.LogTab;
import gui.polyscope.ProgramTab;
import gui.polyscope.program.filechooser.AdvancedLoadCalibrationCardPanel;
import gui.polyscope.program.filechooser.AdvancedLoadProgramCardPanel;
import gui.polyscope.program.filechooser.AdvancedLoadRobotEnvironmentCardPanel;
import gui.polyscope.program.filechooser.AdvancedSaveRobotEnviromentCardPanel;
import gui.polyscope.program.filechooser.LoadConfigurationFileCardPanel;
import gui.polyscope.program.filechooser.LoadScriptFileCardPanel;
import gui.polyscope.program.filechooser.LoadTextFileCardPanel;
import gui.polyscope.program.filechooser.SaveCalibrationCardPanel;
import gui.polyscope.program.filechooser.SaveConfigurationFileCardPanel;
import gui.polyscope.program.filechooser.SaveErrorReportCardPanel;
import gui.polyscope.program.filechooser.SaveProgramCardPanel;
import gui.polyscope.program.filechooser.SaveRobotEnvironmentCardPanel;
import gui.polyscope.program.filechooser.SaveScriptCardPanel;
import gui.polyscope.program.filechooser.SimpleLoadProgramCardPanel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The program's own full-screen cards of the main window. The program screen comes first, so it
 * is the card showing before any switch. The pages of the settings and installation screens are
 * held by those screens.
 */
public class ScreensCardPanelContribution implements MainPanel.CardPanelContribution {

	/**
	 * Arrays.asList gives a fixed-size list, so a caller cannot add to it or remove from it. A new
	 * full-screen card is added by naming its class in this list.
	 */
	@Override
	public List<Class<? extends CardPanel>> getCardPanelContributions() {
		// The explicit type argument fixes the element type as Class<? extends CardPanel>,
		// matching the return type, instead of leaving it to be inferred from this mix of
		// unrelated card classes. RecoveryMovePanel and G3OnScreenFileEditor need no import
		// because they are in this package.
		return Arrays.<Class<? extends CardPanel>>asList(
				ProgramTab.class,
				InstallationTab.class,
				SetupPanel.class,
				MoveTab.class,
				IOTab.class,
				LogTab.class,
				AutoMoveTab.class,
				InitializeRobotScreen.class,
				AdvancedLoadProgramCardPanel.class,
				SimpleLoadProgramCardPanel.class,
				SaveProgramCardPanel.class,
				LoadScriptFileCardPanel.class,
				SaveScriptCardPanel.class,
				LoadConfigurationFileCardPanel.class,
				SaveConfigurationFileCardPanel.class,
				LoadTextFileCardPanel.class,
				AdvancedLoadRobotEnvironmentCardPanel.class,
				SaveRobotEnvironmentCardPanel.class,
				AdvancedSaveRobotEnviromentCardPanel.class,
				AdvancedLoadCalibrationCardPanel.class,
				SaveCalibrationCardPanel.class,
				SaveErrorReportCardPanel.class,
				EnterGeneralPasswordPanel.class,
				TouchCalibrationPanel.class,
				SerialNumberScreen.class,
				RobotPositionVerificationPanel.class,
				RecoveryMovePanel.class,
				G3OnScreenFileEditor.class,
				PayloadEstimationWizardPanelWrapper.class,
				G3PlaneTeachWizardPanelWrapper.class,
				G5PlaneTeachWizardPanelWrapper.class);
	}

	/**
	 * No contributed class is paired with another here.
	 */
	@Override
	public Map<Class<? extends CardPanel>, Class<? extends CardPanel>> getMappedContributions() {
		// Collections.emptyMap is shared and immutable, so a caller that tries to put into it gets
		// an UnsupportedOperationException.
		return Collections.emptyMap();
	}
}
