/*
 * Starts the whole program on an identified robot in a temporary home, waits for its main panel,
 * then feeds it safety mode messages as if they came from the controller. An emergency stop must
 * raise the safety dialog, and confirming that dialog must bring the main panel to the
 * initialization screen. A protective stop for joint position deviation must then bring it to the
 * position verification panel. Both messages go to the same running program in this order, so the
 * second check starts from the initialization screen.
 */
package gui.controllerinterface;

import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.util.Waiting;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportLevel;
import com.ur.view.installation.InitializeRobotScreen;

import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.MainPanel;
import gui.main.URGUI;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.SafetyModeDialogPanel;

import java.awt.Window;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A safety mode reported by the controller reaches the user: an emergency stop in the safety mode
 * dialog, whose confirm button opens the initialization screen, and a protective stop for
 * disagreeing joint positions on the position verification screen.
 */
public class SafetyModeRobotMessageListenerTest {

	@Test(timeout = 60000)
	public void emergencyStopLeadsToInitializationAndJointDisagreementToVerification() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		IdentifiedRobot.inHome();
		URGUI.main();
		// Polls every 100 ms until the program reports it is initialized and a visible window
		// holds a MainPanel; only the 60 s test timeout bounds this loop.
		while (!URGUI.isInitialized() || find(MainPanel.class, null) == null) {
			Thread.sleep(100);
		}
		final MainPanel mainPanel = find(MainPanel.class, null);

		RobotMessage.notifyAllSubscribers(safetyMessage(SafetyMode.SYSTEM_EMERGENCY_STOP, ErrorCode.NO_ERROR));
		assertTrue(Waiting.until(new URDialogCreator.SafetyDialogIsShowing(), 10, TimeUnit.SECONDS));
		// The click is queued with invokeLater, so the test thread does not wait for its handling;
		// the screen change is then polled for up to 10 s.
		click(find(JButton.class, SafetyModeDialogPanel.OK_BUTTON));
		assertTrue(Waiting.until(new Waiting.ItHappens() {
			@Override
			public boolean itHappened() {
				return mainPanel.getCurrentCard() instanceof InitializeRobotScreen;
			}
		}, 10, TimeUnit.SECONDS));

		RobotMessage.notifyAllSubscribers(safetyMessage(SafetyMode.PROTECTIVE_STOP, ErrorCode.JOINT_POSITION_DEVIATION_PROTECTIVE_STOP));
		assertTrue(Waiting.until(new Waiting.ItHappens() {
			@Override
			public boolean itHappened() {
				return mainPanel.getCurrentCard() instanceof RobotPositionVerificationPanel;
			}
		}, 10, TimeUnit.SECONDS));
	}

	private static RobotMessage safetyMessage(SafetyMode safetyMode, ErrorCode errorCode) {
		RobotMessage robotMessage = new RobotMessage();
		robotMessage.type = RobotMessageType.SAFETY_MODE;
		robotMessage.source = MessageSource.UA;
		robotMessage.warningLevel = ReportLevel.VIOLATION;
		robotMessage.safetyMode = safetyMode;
		robotMessage.errorCode = errorCode;
		// The raw code is set from the error code's id so both fields of the message agree.
		robotMessage.rawErrorCode = errorCode.getId();
		return robotMessage;
	}

	/**
	 * Every window is searched, but a match counts only when its window is visible; the first such
	 * match wins. With a null name any component of the type matches.
	 */
	private static <T> T find(Class<T> type, String name) {
		for (Window each : Window.getWindows()) {
			T found = ComponentFinder.find(each, type, name);
			if (each.isVisible() && found != null) {
				return found;
			}
		}
		return null;
	}

	private static void click(final JButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}
}
