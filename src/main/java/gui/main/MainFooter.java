/*
 * Builds the main window's footer from injected panels. It first switches on the device selection,
 * the program controls and the speed slider inside those panels. It then places an initialize
 * button beside the device panel on the left, the controls in the middle and the speed panel on
 * the right. The same panel instances are added on every call.
 */
package gui.main;

import com.ur.polyscope.viewfacade.initialization.RobotInitializationService;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.FooterExtension;

import gui.polyscope.ProgramControlsPanel;
import gui.polyscope.RobotDevicePanel;
import gui.polyscope.SpeedPanel;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The footer of the main window: the way to the initialize-robot screen, simulation or real
 * robot, the program controls and the speed slider.
 */
@Extension("PolyScope")
public class MainFooter implements FooterExtension {

	private final RobotDevicePanel robotDevicePanel;
	private final ProgramControlsPanel programControlsPanel;
	private final SpeedPanel speedPanel;
	private final RobotInitializationService robotInitializationService;

	@Inject
	MainFooter(RobotDevicePanel robotDevicePanel, ProgramControlsPanel programControlsPanel, SpeedPanel speedPanel,
			RobotInitializationService robotInitializationService) {
		this.robotDevicePanel = robotDevicePanel;
		this.programControlsPanel = programControlsPanel;
		this.speedPanel = speedPanel;
		this.robotInitializationService = robotInitializationService;
	}

	@Override
	public JComponent createFooter() {
		// Each injected panel is told to show its part before it is placed, so the footer holds
		// them with these parts on.
		robotDevicePanel.showRobotDeviceSelection(true);
		programControlsPanel.showControls(true);
		speedPanel.showSpeedSlider(true);
		JButton initialize = new JButton(LanguagePack.getTextResource().initializeRobot());
		initialize.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button only hands the request to RobotInitializationService, and the footer
				// keeps no state about initialization.
				robotInitializationService.initializeRobot();
			}
		});
		// A nested BorderLayout panel holds the button at its left and lets the device panel fill
		// the rest of the west area.
		JPanel west = new JPanel(new BorderLayout());
		west.add(initialize, BorderLayout.WEST);
		west.add(robotDevicePanel, BorderLayout.CENTER);
		JPanel footer = new JPanel(new BorderLayout());
		footer.add(west, BorderLayout.WEST);
		footer.add(programControlsPanel, BorderLayout.CENTER);
		footer.add(speedPanel, BorderLayout.EAST);
		return footer;
	}
}
