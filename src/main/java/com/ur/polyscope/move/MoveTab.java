package com.ur.polyscope.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.swing.CardPanel;
import com.ur.swing.ValueRequest;
import com.ur.view.polyscope.model.LegacyValueRequest;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The move screen: shows where the robot's tool and joints are, while the user moves the robot,
 * e.g. in freedrive. It is entered with what a position is taught to: a Callback, or a target
 * that one of the point strategies takes. Then OK gives it the robot's position and Cancel
 * leaves it as it was; both go back to the screen it came from. A value request's message is
 * shown above.
 */
public class MoveTab extends CardPanel implements MoveTabPanel, JointPaintStrategy {

	private static final long serialVersionUID = 1L;
	private static final int REFRESH_INTERVAL_MS = 200;
	private static final String[] TOOL_AXES = { "X", "Y", "Z", "RX", "RY", "RZ" };

	/**
	 * Told of the position taught on the move screen.
	 */
	public interface Callback {
		void onOk(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset);

		void onCancel();
	}

	private final List<MoveTabPointStrategy> strategies;
	private final JLabel[] toolValues = new JLabel[TOOL_AXES.length];
	private final JLabel[] jointValues = new JLabel[6];
	private final JLabel[] targetJointValues = new JLabel[6];
	private final JPanel okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JLabel messageLabel = new JLabel();
	private final Timer refreshTimer;
	private Object target;
	private MoveTabPointStrategy strategy;

	@Inject
	public MoveTab(Set<MoveTabPointStrategy> strategies) {
		this.strategies = new ArrayList<MoveTabPointStrategy>(strategies);
		setLayout(new BorderLayout());
		add(messageLabel, BorderLayout.NORTH);

		JPanel values = new JPanel(new GridLayout(0, 4));
		values.add(new JLabel(LanguagePack.getTextResource().moveTool()));
		values.add(new JLabel());
		values.add(new JLabel(LanguagePack.getTextResource().moveJoints()));
		values.add(new JLabel());
		for (int i = 0; i < 6; i++) {
			toolValues[i] = new JLabel();
			jointValues[i] = new JLabel();
			targetJointValues[i] = new JLabel();
			values.add(new JLabel(TOOL_AXES[i]));
			values.add(toolValues[i]);
			values.add(jointValues[i]);
			values.add(targetJointValues[i]);
		}
		add(values, BorderLayout.CENTER);

		JButton okButton = new JButton(LanguagePack.getTextResource().OK());
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ok();
			}
		});
		JButton cancelButton = new JButton(LanguagePack.getTextResource().Cancel());
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		okCancelPanel.add(okButton);
		okCancelPanel.add(cancelButton);
		add(okCancelPanel, BorderLayout.SOUTH);

		refreshTimer = new Timer(REFRESH_INTERVAL_MS, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showRobotState(RobotState.getLatestRobotState());
			}
		});
	}

	@Override
	public void enter(Object argument) {
		super.enter(argument);
		target = argument;
		strategy = findStrategy(argument);
		okCancelPanel.setVisible(argument instanceof Callback);
		messageLabel.setText(argument instanceof ValueRequest ? ((ValueRequest) argument).getMessage() : "");
		setTargetJointsVisible(true);
		if (strategy != null) {
			strategy.onEnter(argument, this, this);
		}
		showRobotState(RobotState.getLatestRobotState());
		refreshTimer.start();
	}

	@Override
	public Object exit() {
		refreshTimer.stop();
		if (strategy != null) {
			strategy.onExit();
		}
		target = null;
		strategy = null;
		return super.exit();
	}

	@Override
	public void showOkCancelPanel() {
		okCancelPanel.setVisible(true);
	}

	@Override
	public void hideTargetPositions() {
		setTargetJointsVisible(false);
	}

	private MoveTabPointStrategy findStrategy(Object argument) {
		if (argument == null) {
			return null;
		}
		for (MoveTabPointStrategy each : strategies) {
			if (each.useStrategy(argument)) {
				return each;
			}
		}
		return null;
	}

	private void setTargetJointsVisible(boolean visible) {
		for (JLabel each : targetJointValues) {
			each.setVisible(visible);
		}
	}

	private void showRobotState(RobotState state) {
		double[] tool = state.tool.toArray();
		for (int i = 0; i < TOOL_AXES.length; i++) {
			toolValues[i].setText(String.format("%.4f", tool[i]));
			jointValues[i].setText(String.format("%.4f", state.jointPosition.getJoint(i)));
			targetJointValues[i].setText(String.format("%.4f", state.targetJointPosition.getJoint(i)));
		}
	}

	/**
	 * The position is given before going back, so the screen returned to finds it when it is
	 * entered.
	 */
	private void ok() {
		RobotState state = RobotState.getLatestRobotState();
		if (target instanceof Callback) {
			((Callback) target).onOk(new Pose6d(state.tool), new JointPositionVector(state.jointPosition),
					new Pose6d(state.tcpOffset));
		} else if (strategy != null) {
			strategy.setPosition(target, state);
		}
		navigateBack();
	}

	/**
	 * A value request of a running program is told it was cancelled once the screen is left, as
	 * it may show the move screen again.
	 */
	private void cancel() {
		Object cancelled = target;
		if (cancelled instanceof Callback) {
			((Callback) cancelled).onCancel();
		}
		navigateBack();
		if (cancelled instanceof LegacyValueRequest) {
			((LegacyValueRequest) cancelled).returned();
		}
	}
}
