package com.ur.polyscope.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ValueRequest;
import com.ur.view.polyscope.ReservedNames;
import com.ur.view.polyscope.model.LegacyValueRequest;

import gui.configuration.Configuration;
import gui.geom.BaseView;
import gui.geom.JoggableGeomFeature;
import gui.swing.renderers.FeatureRenderingStrategy;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Vector3d;

/**
 * The move screen: shows where the robot's tool and joints are, and moves the robot while a
 * button is held: the tool along and about the axes of the chosen joggable feature (base unless
 * another is chosen), or one joint. It is entered with what a position is taught to: a Callback,
 * or a target that one of the point strategies takes. Then OK gives it the robot's position and
 * Cancel leaves it as it was; both go back to the screen it came from. A value request's message
 * is shown above.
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
	private final JComboBox featureComboBox = new JComboBox();
	private final FeaturesLookup featuresLookup;
	private final Timer refreshTimer;
	private Object target;
	private MoveTabPointStrategy strategy;

	@Inject
	public MoveTab(Set<MoveTabPointStrategy> strategies, FeaturesLookup featuresLookup) {
		this.strategies = new ArrayList<MoveTabPointStrategy>(strategies);
		this.featuresLookup = featuresLookup;
		setLayout(new BorderLayout());
		add(messageLabel, BorderLayout.NORTH);

		JPanel values = new JPanel(new GridLayout(0, 8));
		values.add(new JLabel(LanguagePack.getTextResource().moveTool()));
		values.add(new JLabel(LanguagePack.getTextResource().Feature()));
		ComboBoxRenderer.bindRenderer(featureComboBox, new FeatureRenderingStrategy());
		values.add(featureComboBox);
		values.add(new JLabel());
		values.add(new JLabel(LanguagePack.getTextResource().moveJoints()));
		values.add(new JLabel());
		values.add(new JLabel());
		values.add(new JLabel());
		for (int i = 0; i < 6; i++) {
			toolValues[i] = new JLabel();
			jointValues[i] = new JLabel();
			targetJointValues[i] = new JLabel();
			values.add(new JLabel(TOOL_AXES[i]));
			values.add(createJogButton(TOOL_AXES[i], "-", i, -1, false));
			values.add(toolValues[i]);
			values.add(createJogButton(TOOL_AXES[i], "+", i, 1, false));
			values.add(createJogButton("J" + (i + 1), "-", i, -1, true));
			values.add(jointValues[i]);
			values.add(createJogButton("J" + (i + 1), "+", i, 1, true));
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
		showJoggableFeatures();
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

	/**
	 * Lists the joggable features and keeps the chosen one while it is listed, else chooses the
	 * base.
	 */
	private void showJoggableFeatures() {
		Object chosen = featureComboBox.getSelectedItem();
		featureComboBox.removeAllItems();
		for (GeomFeature each : featuresLookup.getFeatureContainer().getJoggableGeomNodes()) {
			if (each instanceof JoggableGeomFeature) {
				featureComboBox.addItem(each);
				if (each instanceof BaseView) {
					featureComboBox.setSelectedItem(each);
				}
			}
		}
		// An item that is not listed leaves the selection as it is.
		if (chosen != null) {
			featureComboBox.setSelectedItem(chosen);
		}
	}

	/**
	 * A button that moves the tool along or about an axis of the chosen feature, or a joint, in
	 * the direction of the sign while it is held, and stops the robot when it is let go.
	 */
	private JButton createJogButton(String axis, String text, final int index, final int sign, final boolean joint) {
		final JButton button = new JButton(text);
		button.setName(axis + text + ".MoveTab");
		button.getModel().addChangeListener(new ChangeListener() {
			private boolean jogging;

			@Override
			public void stateChanged(ChangeEvent e) {
				boolean held = button.getModel().isPressed() && button.getModel().isArmed();
				if (held != jogging) {
					jogging = held;
					if (held) {
						ControllerSocket.writeBytes(joint ? jointJogScript(index, sign) : toolJogScript(index, sign));
					} else {
						ControllerSocketSender.sendStopJoint(Configuration.getInstance().getAJointDefault());
					}
				}
			}
		});
		return button;
	}

	private String toolJogScript(int axis, int sign) {
		double[] speed = new double[6];
		speed[axis] = sign;
		StringBuffer sb = new StringBuffer();
		((JoggableGeomFeature) featureComboBox.getSelectedItem()).appendSpeedJogScriptCode(sb,
				new Vector3d(speed[0], speed[1], speed[2]), new Vector3d(speed[3], speed[4], speed[5]));
		return sb.toString();
	}

	/**
	 * Turns the joint at the speed the tool is turned at.
	 */
	private String jointJogScript(int joint, int sign) {
		double[] speed = new double[6];
		speed[joint] = sign * 0.05 / Configuration.getInstance().getEqRadius();
		StringBuilder sb = new StringBuilder();
		sb.append("def ").append(ReservedNames.INKOGNITO.getKeyword()).append("():\n");
		sb.append("  speedj([");
		for (int i = 0; i < speed.length; i++) {
			sb.append(i == 0 ? "" : ", ").append(speed[i]);
		}
		sb.append("], ").append(Configuration.getInstance().getAJointDefault()).append(", ").append(100.0D).append(")\n");
		sb.append("end\n");
		return sb.toString();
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
