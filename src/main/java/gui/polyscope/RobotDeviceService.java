/*
 * Drives the pair of radio buttons that switch the controller between a simulated and a real
 * robot. initComponents builds both buttons in one ButtonGroup with a shared action and registers
 * listeners for robot state and program state. A click sends a switch command only when the chosen
 * mode differs from the latest robot state. Robot-state updates bring the selection in line once
 * the switch has settled, and make the real button blink while the robot is not running in normal
 * or reduced safety. Each button is enabled only while nobody vetoes its mode, and a running or
 * paused program vetoes switching away from the current mode.
 */
package gui.polyscope;

import com.ur.i18n.TextResource;
import com.ur.lang.EqualsUtil;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.viewfacade.monitor.veto.RobotDeviceVetoable;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.WidgetFactory;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.gui.StateChangeTime;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;

@Singleton
public class RobotDeviceService implements RobotDeviceVetoable {

	/**
	 * Set as component names on the buttons in initComponents, so other code can find the buttons
	 * by name.
	 */
	public static final String SIMULATED = "simulated.robotDeviceService";

	public static final String REAL_ROBOT = "realRobot.robotDeviceService";

	/**
	 * Reset whenever a switch command is sent; the robot-state listener does not change the
	 * selection until isStabile reports true.
	 */
	private StateChangeTime stateChangeTime = new StateChangeTime();

	/**
	 * Keyed by the class that vetoes; being a set, adding the same class twice has the effect of
	 * one add, and a single remove lifts it.
	 */
	private final Set<Class<?>> simulatedDeviceVetos;

	private final Set<Class<?>> realDeviceVetos;

	private AbstractButton simulatedDeviceButton;

	private AbstractButton realDeviceButton;

	private final TextResource text;

	private final WidgetFactory factory;

	@Inject
	public RobotDeviceService(TextResource text, WidgetFactory factory) {
		super();
		this.text = text;
		this.factory = factory;

		simulatedDeviceVetos = new HashSet<Class<?>>();
		realDeviceVetos = new HashSet<Class<?>>();
	}

	/**
	 * Must be called before the buttons are used: until then both getters return null, and veto
	 * changes only update the sets because updateButtons returns early.
	 */
	public void initComponents() {
		final Action deviceSelectionAction = new SimulatedOrRealAction();
		simulatedDeviceButton = createRobotDeviceButton(factory, text.Simulation(), deviceSelectionAction);
		realDeviceButton = createRobotDeviceButton(factory, text.realRobot(), deviceSelectionAction);

		final ButtonGroup group = new ButtonGroup();
		group.add(simulatedDeviceButton);
		group.add(realDeviceButton);

		simulatedDeviceButton.setName(SIMULATED);
		realDeviceButton.setName(REAL_ROBOT);

		EventNotificationService.register(this, RobotStateListener.class, new UpdateButtonsOnRobotState());
		EventNotificationService.register(this, DashBoard.ProgramStateListener.class, new UpdateButtonsOnProgramState());
	}

	public boolean isSimulated() {
		return !isReal();
	}

	public boolean isReal() {
		return RobotState.getLatestRobotState().real;
	}

	public boolean isAtLocation(final JointPositionVector startPosition, final double epsilon) {
		return RobotState.getLatestRobotState().jointPosition.epsilonEquals(startPosition, epsilon);
	}

	@Override
	public void addSimulatedDeviceVeto(final Class<?> type) {
		simulatedDeviceVetos.add(type);
		updateButtons();
	}

	@Override
	public void removeSimulatedDeviceVeto(final Class<?> type) {
		simulatedDeviceVetos.remove(type);
		updateButtons();
	}

	@Override
	public void addRealDeviceVeto(final Class<?> type) {
		realDeviceVetos.add(type);
		updateButtons();
	}

	@Override
	public void removeRealDeviceVeto(final Class<?> type) {
		realDeviceVetos.remove(type);
		updateButtons();
	}

	public AbstractButton getSimulatedDeviceButton() {
		return simulatedDeviceButton;
	}

	public AbstractButton getRealDeviceButton() {
		return realDeviceButton;
	}

	private AbstractButton createRobotDeviceButton(final WidgetFactory factory, final String title,
			final Action action) {
		final AbstractButton result = factory.createRadioButton(action);
		result.setText(title);
		result.setOpaque(true);
		return result;
	}

	/**
	 * Checking one button is enough because initComponents assigns both together.
	 */
	private void updateButtons() {
		if (simulatedDeviceButton == null) {
			return;
		}

		simulatedDeviceButton.setEnabled(simulatedDeviceVetos.isEmpty());
		realDeviceButton.setEnabled(realDeviceVetos.isEmpty());
	}

	private final class SimulatedOrRealAction extends AbstractActionDefinition {

		public SimulatedOrRealAction() {
			// With the property unset the default "g5" applies, and the comparison ignores case.
			if (System.getProperty("polyscope.generation", "g5").equalsIgnoreCase("g5")) {
				putValue("Function", ActionDefinition.Function.APPLICATION_FOOTER);
			}
		}

		/**
		 * Clicking the mode that is already active sends nothing, so only a real change resets the
		 * settle timer.
		 */
		public void actionPerformed(final ActionEvent event) {
			final Object source = event.getSource();
			final RobotState robotState = RobotState.getLatestRobotState();
			if (source == simulatedDeviceButton && robotState.real) {
				stateChangeTime.reset();
				ControllerSocketSender.sendSetSimulatedRobot();
			} else if (source == realDeviceButton && !robotState.real) {
				stateChangeTime.reset();
				ControllerSocketSender.sendSetRealRobot();
			}
		}
	}

	private final class UpdateButtonsOnRobotState implements RobotStateListener {
		private int interleaveCounter;

		@Override
		public void updateRobotState(final RobotState rs) {
			// Changes the selection only when it disagrees with the reported mode, so repeated
			// updates with the same mode leave the buttons alone.
			if (stateChangeTime.isStabile()) {
				if (rs.real != realDeviceButton.isSelected()) {
					if (rs.real) {
						realDeviceButton.setSelected(true);
					} else {
						simulatedDeviceButton.setSelected(true);
					}
				}
			}

			// Counts calls for the blink: while not running in normal or reduced safety, calls 1
			// to 4 show the tint, calls 5 to 9 restore the normal background, and call 10 resets
			// the count with no change, giving a ten-update cycle.
			interleaveCounter++;
			if (rs.robotMode == RobotMode.RUNNING
					&& EqualsUtil.equalsOneOf(rs.masterSafetyState, SafetyMode.REDUCED, SafetyMode.NORMAL)) {
				realDeviceButton.setBackground(simulatedDeviceButton.getBackground());
			} else if (interleaveCounter < 5) {
				realDeviceButton.setBackground(new Color(.9f, .7f, .7f));
			} else if (interleaveCounter < 10) {
				realDeviceButton.setBackground(simulatedDeviceButton.getBackground());
			} else {
				interleaveCounter = 0;
			}
		}
	}

	private final class UpdateButtonsOnProgramState implements DashBoard.ProgramStateListener {

		@Override
		public void programStateChanged(final ProgramInfo.ProgramState oldState,
				final ProgramInfo.ProgramState newState) {
			// The veto is keyed on this class, so it does not collide with vetoes from other
			// callers, and STOPPED removes both possible vetoes without needing to know which one
			// was added.
			switch (newState) {
			case PLAYING:
			case PAUSED:
				if (isReal()) {
					addSimulatedDeviceVeto(RobotDeviceService.class);
				} else {
					addRealDeviceVeto(RobotDeviceService.class);
				}
				updateButtons();
				break;

			case STOPPED:
				removeSimulatedDeviceVeto(RobotDeviceService.class);
				removeRealDeviceVeto(RobotDeviceService.class);
				break;

			default:
				break;
			}
		}
	}
}
