package com.ur.polyscope.move.automove;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.monitor.model.ProgramInfo.ProgramState;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.MoveRobotControllerRPC;
import com.ur.swing.CardPanel;

import gui.configuration.Configuration;
import gui.polyscope.DashBoard;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Moves the robot to a position while the user holds the Auto button; letting go stops it. It is
 * entered with the joint position or the tool pose to go to, or with an AutoMoveActionResult.
 * Once the robot is there and its move program has stopped, the screen goes back, and the
 * result's continuation is run.
 */
public class AutoMoveTab extends CardPanel {

	private static final long serialVersionUID = 1L;
	private static final double JOINT_EPSILON = 0.001;
	private static final int POLL_INTERVAL_MS = 100;
	private static final double STOP_DECELERATION = 1.5;

	private final JButton autoButton = new JButton(LanguagePack.getTextResource().Auto());
	private final Timer arrivalTimer;
	private JointPositionVector target;
	private Runnable continuation;
	private boolean moving = false;

	public AutoMoveTab() {
		setLayout(new BorderLayout());
		add(new JLabel(LanguagePack.getTextResource().automoveExplanation()), BorderLayout.NORTH);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons.add(autoButton);
		JButton cancelButton = new JButton(LanguagePack.getTextResource().Cancel());
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				continuation = null;
				navigateBack();
			}
		});
		buttons.add(cancelButton);
		add(buttons, BorderLayout.SOUTH);

		autoButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				startMoving();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				stopMoving();
			}
		});

		arrivalTimer = new Timer(POLL_INTERVAL_MS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (isAtTarget()) {
					arrived();
				}
			}
		});
	}

	@Override
	public void enter(Object argument) {
		super.enter(argument);
		continuation = null;
		if (argument instanceof AutoMoveActionResult) {
			target = ((AutoMoveActionResult) argument).getTarget();
			continuation = ((AutoMoveActionResult) argument).getContinuation();
		} else if (argument instanceof JointPositionVector) {
			target = (JointPositionVector) argument;
		} else if (argument instanceof Pose6d) {
			target = new HMC().getInverseKinematics((Pose6d) argument, RobotState.getLatestRobotState().jointPosition);
		} else {
			target = null;
		}
		autoButton.setEnabled(target != null && !target.isUndefined());
		arrivalTimer.start();
	}

	@Override
	public Object exit() {
		arrivalTimer.stop();
		stopMoving();
		return super.exit();
	}

	private void startMoving() {
		if (!autoButton.isEnabled() || moving) {
			return;
		}
		moving = true;
		new MoveRobotControllerRPC(Configuration.getInstance()).sendMoveJProgram(target);
	}

	private void stopMoving() {
		if (moving) {
			moving = false;
			ControllerSocketSender.sendStopJoint(STOP_DECELERATION);
		}
	}

	private boolean isAtTarget() {
		return target != null && RobotState.getLatestRobotState().jointPosition.epsilonEquals(target, JOINT_EPSILON);
	}

	/**
	 * Stops the move, and goes back only once the robot state no longer reports a program running,
	 * so that the continuation can start one; until then the timer calls this again.
	 */
	private void arrived() {
		stopMoving();
		if (RobotState.getLatestRobotState().programRunning || DashBoard.getProgramState() == ProgramState.PLAYING) {
			return;
		}
		Runnable then = continuation;
		continuation = null;
		navigateBack();
		if (then != null) {
			then.run();
		}
	}
}
