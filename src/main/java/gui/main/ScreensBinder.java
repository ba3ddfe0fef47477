package gui.main;

import com.ur.domain.Settings;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.react.Consumer;
import com.ur.swing.extensible.FooterExtension;
import com.ur.util.event.Subscription;
import com.ur.view.action.ShutdownAction;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;
import com.ur.view.serialnumber.RobotIdentificationSpecification;
import com.ur.view.serialnumber.SerialNumberScreen;

import gui.main.setup.SettingsPanel;
import gui.main.setup.SetupMenuPanel;
import gui.main.setup.languageselect.G3LanguageSelectLayoutStrategy;
import gui.main.setup.languageselect.LanguageSelectPanel;
import gui.main.setup.time.G3SetTimeLayoutStrategy;
import gui.main.setup.time.SetTimePanel;
import gui.main.setup.update.G3SoftwareUpdateLayoutStrategy;
import gui.main.setup.update.G3VersionComplianceChecker;
import gui.main.setup.update.G5SoftwareUpdateLayoutStrategy;
import gui.main.setup.update.G5VersionComplianceChecker;
import gui.main.setup.update.SoftwareUpdatePanel;
import gui.main.setup.update.VersionComplianceChecker;
import gui.polyscope.DashBoard;
import gui.polyscope.InstallationTab;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.ProgramControlsListenerImpl;
import gui.polyscope.ProgramControlsPanel;
import gui.polyscope.ProgramModeHolder;
import gui.polyscope.ProgramTab;
import gui.polyscope.SaveProgramService;

/**
 * Joins the screens to the main window: its cards, the settings and installation screens, the
 * header and the footer. Once the window is built, program loading and saving and the automatic
 * move before play flip the main window's cards, and the program screen is shown; while the robot
 * is not identified, the serial number screen is shown over it, and its OK goes back to it.
 */
public class ScreensBinder implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		// Bound to itself so that the OnShutdown set it takes is known, even if empty.
		binder.bindClass(ShutdownAction.class, ShutdownAction.class);
		binder.bindToExtensionPoint(MainPanel.CardPanelContribution.class, ScreensCardPanelContribution.class);
		binder.bindToExtensionPoint(FooterExtension.class, MainFooter.class);
		binder.bindToExtensionPoint(InitializeRobotListener.class, Euromap67OnInitializeRobot.class);
		binder.bindClass(SettingsPanel.class, SetupMenuPanel.class);
		binder.bindClass(InstallationTreeSelector.class, InstallationTab.class);
		binder.bindClass(ProgramControlsPanel.ProgramControlsListener.class, ProgramControlsListenerImpl.class);
		binder.bindClass(LanguageSelectPanel.LayoutStrategy.class, G3LanguageSelectLayoutStrategy.class);
		binder.bindClass(SetTimePanel.LayoutStrategy.class, G3SetTimeLayoutStrategy.class);
		if (Settings.getPolyscopeGeneration() == Settings.Generation.G5) {
			binder.bindClass(SoftwareUpdatePanel.LayoutStrategy.class, G5SoftwareUpdateLayoutStrategy.class);
			binder.bindClass(VersionComplianceChecker.class, G5VersionComplianceChecker.class);
		} else {
			binder.bindClass(SoftwareUpdatePanel.LayoutStrategy.class, G3SoftwareUpdateLayoutStrategy.class);
			binder.bindClass(VersionComplianceChecker.class, G3VersionComplianceChecker.class);
		}
	}

	@Override
	public void load(Builder builder) {
		final MainPanel mainPanel = builder.get(MainPanel.class);
		ProgramRootNodePersistence.setFlipManager(mainPanel);
		ProgramRootNodePersistence.setSaveProgramService(builder.get(SaveProgramService.class));
		DashBoard.setFlipManagerToHandleAutoMove(mainPanel);
		builder.get(ExtensibleMainPanel.class).setHeader(builder.get(MainHeader.class));
		// With no run screen, programs are always edited here.
		builder.get(ProgramModeHolder.class).setMode(ProgramModeHolder.ProgramMode.Editable);
		mainPanel.switchTo(ProgramTab.class);
		if (!builder.get(RobotIdentificationSpecification.class).isSpecified()) {
			// The serial number screen lays itself out in the showing frame, so it waits for that.
			final Subscription[] subscription = new Subscription[1];
			subscription[0] = URGUI.onFrameShown(new Consumer<Boolean>() {
				@Override
				public void accept(Boolean shown) {
					if (shown) {
						subscription[0].dispose();
						mainPanel.stackCurrentCardAndSwitchTo(SerialNumberScreen.class, null);
					}
				}
			});
		}
	}
}
