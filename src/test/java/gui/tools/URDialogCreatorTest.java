/*
 * Shows two message dialogs in a row and checks that only the first is shown while the second
 * waits. Pressing the first one's right button must bring up the second and empty the queue. After
 * each test every dialog is cleared, so none stays open or queued for the next test.
 */
package gui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gui.main.ComponentFinder;
import gui.tools.dialogs.MessageDialogPanel;

import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The program's dialogs are modal and come one at a time: a dialog asked for while another shows
 * waits in the queue and shows when that one is closed.
 */
public class URDialogCreatorTest {

	@After
	public void closeDialogs() {
		URDialogCreator.forTestingClearAll();
	}

	@Test(timeout = 30000)
	public void aSecondDialogWaitsUntilTheFirstIsClosed() throws Exception {
		// Both calls return without blocking the test thread, since otherwise the second call
		// could not be reached while the first dialog is open.
		URDialogCreator.showMessageDialog("first message");
		URDialogCreator.showMessageDialog("second message");

		assertEquals("first message", shownMessage());
		assertEquals(1, URDialogCreator.countOfWaitingToBeShown());

		assertTrue(URDialogCreator.pressButtonNamed(MessageDialogPanel.RIGHT_BUTTON));
		// The second dialog appears only after the first closes, so this loops until it does,
		// bounded by the test's 30-second timeout.
		while (!"second message".equals(shownMessage())) {
			Thread.sleep(50);
		}
		assertEquals(0, URDialogCreator.countOfWaitingToBeShown());
	}

	/**
	 * Polls the windows on the event thread until a showing one has the message label, then
	 * returns that label's text.
	 */
	private static String shownMessage() throws Exception {
		final String[] text = new String[1];
		while (text[0] == null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (Window each : Window.getWindows()) {
						JLabel label = ComponentFinder.find(each, JLabel.class, MessageDialogPanel.MESSAGE_LABEL);
						if (each.isShowing() && label != null) {
							// HTML tags are stripped, so a label text of "<html>first
							// message</html>" compares as "first message".
							text[0] = label.getText().replaceAll("<[^>]*>", "");
						}
					}
				}
			});
			Thread.sleep(50);
		}
		return text[0];
	}
}
