/*
 * Keeps the power buttons in step with the robot mode while the screen is shown. enter passes the
 * call on to the footer, subscribes to robot state events and applies the latest state at once;
 * exit drops the subscription before leaving the footer. The footer gets enter, exit and the flip
 * manager only when it is a CardPanel or an EnterExitContribution, and every widget change goes
 * through updateRobotState.
 */
package com.ur.view.installation;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.polyscope.viewfacade.swing.EnterExitContribution;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.event.EventManager;
import com.ur.util.event.Subscription;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The screen where the robot is initialized: it shows the robot's mode, and its buttons power the
 * arm on (ON), release its brakes (START) and power it off (OFF). Below is the footer of the
 * "InitializeRobot" extension, which is entered and exited with this screen.
 */
public class InitializeRobotScreen extends CardPanel implements RobotStateListener {

	/**
	 * Each button's name is set through button(), so other code can find the button by component
	 * name.
	 */
	public static final String ON_BUTTON = "on.InitializeRobotScreen";
	public static final String START_BUTTON = "start.InitializeRobotScreen";
	public static final String OFF_BUTTON = "off.InitializeRobotScreen";

	private final InitializeRobotView view;
	private final EventManager eventManager;
	private final JLabel robotModeLabel = new JLabel();
	private final JButton onButton;
	private final JButton startButton;
	private final JButton offButton;
	/**
	 * This starts as Subscription.NULL and is set back to it after exit disposes it, so the field
	 * holds a live subscription only between enter and exit.
	 */
	private Subscription robotStateSubscription = Subscription.NULL;

	@Inject
	InitializeRobotScreen(InitializeRobotView view, final SystemControl systemControl, EventManager eventManager) {
		super();
		this.view = view;
		this.eventManager = eventManager;
		onButton = button(ON_BUTTON, new AbstractAction(LanguagePack.getTextResource().ON()) {
			@Override
			public void actionPerformed(ActionEvent e) {
				systemControl.powerOnArm();
			}
		});
		startButton = button(START_BUTTON, new AbstractAction(LanguagePack.getTextResource().START()) {
			@Override
			public void actionPerformed(ActionEvent e) {
				systemControl.releaseBrakes();
			}
		});
		offButton = button(OFF_BUTTON, new AbstractAction(LanguagePack.getTextResource().OFF()) {
			@Override
			public void actionPerformed(ActionEvent e) {
				systemControl.powerOffArm();
			}
		});
		// The mode label and the three buttons sit in one centred row with 10 px gaps. The row is
		// the view's content, and the view fills the screen.
		JPanel power = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
		power.add(robotModeLabel);
		power.add(onButton);
		power.add(startButton);
		power.add(offButton);
		view.setContent(power);
		setLayout(new BorderLayout());
		add(view, BorderLayout.CENTER);
	}

	private static JButton button(String name, AbstractAction action) {
		JButton result = new JButton(action);
		result.setName(name);
		return result;
	}

	@Override
	public void setFlipManager(FlipManager flipManager) {
		super.setFlipManager(flipManager);
		// Only a CardPanel footer takes the flip manager; any other footer is left alone.
		if (view.getFooter() instanceof CardPanel) {
			((CardPanel) view.getFooter()).setFlipManager(flipManager);
		}
	}

	@Override
	public void enter(Object argument) {
		super.enter(argument);
		// A CardPanel footer receives the enter argument, an EnterExitContribution footer gets a
		// plain enter, and any other footer gets no call.
		if (view.getFooter() instanceof CardPanel) {
			((CardPanel) view.getFooter()).enter(argument);
		} else if (view.getFooter() instanceof EnterExitContribution) {
			((EnterExitContribution) view.getFooter()).enter();
		}
		// The subscription is made before the first update, so no change that arrives after the
		// latest state has been read is missed.
		robotStateSubscription = eventManager.addStrongListener(RobotStateListener.class, this);
		// Applying the latest known state at once makes the buttons right before the next event
		// arrives.
		updateRobotState(RobotState.getLatestRobotState());
	}

	@Override
	public Object exit() {
		// Disposing first stops updates before the footer is exited.
		robotStateSubscription.dispose();
		robotStateSubscription = Subscription.NULL;
		if (view.getFooter() instanceof CardPanel) {
			((CardPanel) view.getFooter()).exit();
		} else if (view.getFooter() instanceof EnterExitContribution) {
			((EnterExitContribution) view.getFooter()).exit();
		}
		return super.exit();
	}

	/**
	 * Each button is enabled only in the mode it leaves: ON in POWER_OFF, START in IDLE, OFF in a
	 * powered mode.
	 */
	@Override
	public void updateRobotState(RobotState robotState) {
		// The mode is read on the calling thread and captured as final. The widget changes are
		// queued onto the Swing event thread, so this method can be called from any thread.
		final RobotMode mode = robotState.robotMode;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// String.valueOf prints the constant's name, or "null" when no mode is set. In the
				// null case all three buttons are disabled.
				robotModeLabel.setText(String.valueOf(mode));
				onButton.setEnabled(mode == RobotMode.POWER_OFF);
				startButton.setEnabled(mode == RobotMode.IDLE);
				// Example: in IDLE, START and OFF are enabled and ON is disabled. In DISCONNECTED
				// or NO_CONTROLLER, no button is enabled.
				offButton.setEnabled(mode == RobotMode.POWER_ON || mode == RobotMode.IDLE || mode == RobotMode.RUNNING
						|| mode == RobotMode.BACKDRIVE);
			}
		});
	}
}
