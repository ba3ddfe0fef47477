package gui.main;

import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;

import gui.polyscope.ProgramControlsPanel;
import gui.polyscope.RobotDevicePanel;
import gui.polyscope.SpeedPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The footer of the main window: simulation or real robot, the program controls and the speed
 * slider.
 */
@Extension("PolyScope")
public class MainFooter implements FooterExtension {

	private final RobotDevicePanel robotDevicePanel;
	private final ProgramControlsPanel programControlsPanel;
	private final SpeedPanel speedPanel;

	@Inject
	MainFooter(RobotDevicePanel robotDevicePanel, ProgramControlsPanel programControlsPanel, SpeedPanel speedPanel) {
		this.robotDevicePanel = robotDevicePanel;
		this.programControlsPanel = programControlsPanel;
		this.speedPanel = speedPanel;
	}

	@Override
	public JComponent createFooter() {
		robotDevicePanel.showRobotDeviceSelection(true);
		programControlsPanel.showControls(true);
		speedPanel.showSpeedSlider(true);
		JPanel footer = new JPanel(new BorderLayout());
		footer.add(robotDevicePanel, BorderLayout.WEST);
		footer.add(programControlsPanel, BorderLayout.CENTER);
		footer.add(speedPanel, BorderLayout.EAST);
		return footer;
	}
}
