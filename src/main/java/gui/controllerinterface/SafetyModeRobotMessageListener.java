package gui.controllerinterface;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageListener;
import com.ur.polyscope.viewfacade.initialization.RobotInitializationService;
import com.ur.polyscope.viewfacade.monitor.veto.VetoListener;
import com.ur.swing.SwingUtil;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;

import gui.main.MainPanel;
import gui.main.RecoveryMovePanel;
import gui.tools.URDialogCreator;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Shows the user the safety mode the controller reports: a protective stop for disagreeing joint
 * positions on the position verification screen, any other mode in the safety mode dialog, whose
 * confirm button leads to the initialization screen, and recovery also on the recovery move screen.
 */
@Singleton
public class SafetyModeRobotMessageListener implements RobotMessageListener, VetoListener {

	/**
	 * The screens that hold back the robot mode change messages; none is shown while one does.
	 */
	private final Set<Class<?>> vetoers = new HashSet<Class<?>>();
	private final Provider<MainPanel> mainPanel;
	private final Provider<RobotPositionVerificationPanel> verificationPanel;
	private final RobotInitializationService initializationService;

	@Inject
	SafetyModeRobotMessageListener(Provider<MainPanel> mainPanel, Provider<RobotPositionVerificationPanel> verificationPanel,
								   RobotInitializationService initializationService) {
		this.mainPanel = mainPanel;
		this.verificationPanel = verificationPanel;
		this.initializationService = initializationService;
	}

	@Override
	public void handleRobotMessage(final RobotMessage robotMessage) {
		if (robotMessage.type != RobotMessageType.SAFETY_MODE) {
			return;
		}
		// The dialog is modal, so it is shown later on the event thread and the controller's
		// messages are read on meanwhile.
		SwingUtil.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (!vetoers.isEmpty()) {
					return;
				}
				if (robotMessage.safetyMode == SafetyMode.PROTECTIVE_STOP && EqualsUtil.equalsOneOf(robotMessage.errorCode,
						ErrorCode.JOINT_POSITION_DEVIATION_PROTECTIVE_STOP, ErrorCode.ROBOT_RESTARTED_AFTER_JOINT_POSITION_DISAGREEMENT)) {
					verificationPanel.get().setProtectiveStopText(robotMessage);
					mainPanel.get().stackCurrentCardAndSwitchTo(RobotPositionVerificationPanel.class, null);
					return;
				}
				if (robotMessage.safetyMode == SafetyMode.RECOVERY) {
					mainPanel.get().switchTo(RecoveryMovePanel.class);
				}
				URDialogCreator.popupSafetyModeDialog(robotMessage, new Runnable() {
					@Override
					public void run() {
						initializationService.initializeRobot();
					}
				});
			}
		});
	}

	@Override
	public void veto(Class<?> vetoer, VetoType type) {
		vetoers.add(vetoer);
	}

	@Override
	public void cancelVeto(Class<?> vetoer, VetoType type) {
		vetoers.remove(vetoer);
	}

	@Override
	public void clearState(VetoType type) {
		vetoers.clear();
	}
}
