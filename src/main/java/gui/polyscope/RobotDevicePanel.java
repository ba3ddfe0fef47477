/*
 * Shows the simulated and real device buttons provided by RobotDeviceService in a card panel that
 * can swap them for an empty card. Visibility depends on the mode from ProgramModeHolder and a
 * caller flag, and enableRobotDeviceSelection adds or removes this panel's vetoes on both devices.
 */
package gui.polyscope;

import java.awt.CardLayout;
import java.awt.Insets;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.jdesktop.swingx.VerticalLayout;

@Singleton
public class RobotDevicePanel extends JPanel {

	//card with an empty panel, hiding the real/sim buttons
	private static final String SIM_REAL_EMPTY_CARD = "SimRealEmptyCard";

	//card showing the real/sim buttons
	private static final String SIM_REAL_CARD = "SimRealCard";

	/**
	 * The mode is read from here on every showRobotDeviceSelection call rather than cached.
	 */
	private final ProgramModeHolder programModeService;
	private final RobotDeviceService robotDeviceService;

	@Inject
	public RobotDevicePanel(final ProgramModeHolder programModeService, final RobotDeviceService robotDeviceService) {
		this.programModeService = programModeService;
		this.robotDeviceService = robotDeviceService;
		initComponents();
	}

	public void showRobotDeviceSelection(final boolean showRobotSelect) {
		final CardLayout cl = (CardLayout) this.getLayout();

		final ProgramModeHolder.ProgramMode mode = programModeService.getMode();

		// && binds tighter than ||, so the buttons show only when the mode is Editable or
		// Calibration and showRobotSelect is true; for example ReadOnly with true, or Editable
		// with false, gives the empty card.
		if (mode != ProgramModeHolder.ProgramMode.Editable
				&& mode != ProgramModeHolder.ProgramMode.Calibration
				|| !showRobotSelect) {
			cl.show(this, SIM_REAL_EMPTY_CARD);
		} else {
			cl.show(this, SIM_REAL_CARD);
		}
	}

	/**
	 * switch to the simulated/real card and allow or veto switching devices
	 *
	 * @param enableRobotDeviceSelection should we enable the ability to switch between simulated, and real devices
	 */
	public void enableRobotDeviceSelection(final boolean enableRobotDeviceSelection) {
		final CardLayout cardLayout = (CardLayout) this.getLayout();
		// Shows the device card regardless of the mode or the last showRobotDeviceSelection call.
		cardLayout.show(this, SIM_REAL_CARD);

		if (enableRobotDeviceSelection) {
			// Vetoes are registered under RobotDevicePanel.class, the same key used here to remove
			// them.
			robotDeviceService.removeRealDeviceVeto(RobotDevicePanel.class);
			robotDeviceService.removeSimulatedDeviceVeto(RobotDevicePanel.class);
		} else {
			robotDeviceService.addRealDeviceVeto(RobotDevicePanel.class);
			robotDeviceService.addSimulatedDeviceVeto(RobotDevicePanel.class);
		}
	}

	private void initComponents() {
		// The service sets up its buttons before they are fetched and restyled below.
		robotDeviceService.initComponents();

		final AbstractButton simulatedDeviceButton = robotDeviceService.getSimulatedDeviceButton();
		// Each button gets a 5-pixel left border and no margin.
		simulatedDeviceButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		simulatedDeviceButton.setMargin(new Insets(0, 0, 0, 0));

		final AbstractButton realDeviceButton = robotDeviceService.getRealDeviceButton();
		realDeviceButton.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		realDeviceButton.setMargin(new Insets(0, 0, 0, 0));

		final JPanel buttonPanel = new JPanel(new VerticalLayout(0));
		buttonPanel.add(simulatedDeviceButton);
		buttonPanel.add(realDeviceButton);

		// The device card is added first, so CardLayout shows it until another card is chosen.
		this.setLayout(new CardLayout());
		this.add(buttonPanel, SIM_REAL_CARD);
		this.add(new JPanel(), SIM_REAL_EMPTY_CARD);
	}
}
