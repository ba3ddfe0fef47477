package gui.swing.taskprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.util.concurrent.Task;

import gui.main.URGUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A long task run through the program's task monitor works on its own thread while a progress
 * dialog names it; when it ends, the dialog goes away and the task finishes on the event thread.
 */
public class TaskMonitorTest {

	@Test(timeout = 30000)
	public void aLongTaskShowsItsProgressDialogUntilItEnds() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new JFrame().setVisible(true);
			}
		});
		TaskMonitor monitor = URGUI.bindServices(null).get(TaskMonitor.class);
		final CountDownLatch release = new CountDownLatch(1);
		final boolean[] finishedOnEventThread = new boolean[1];
		Future<?> future = monitor.run(new Task("Loading the test file", 10, false) {
			public void run() {
				try {
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}

			public void onAfter() {
				finishedOnEventThread[0] = SwingUtilities.isEventDispatchThread();
			}
		});

		Window dialog = progressDialog(true);
		assertNotNull(label(dialog, "Loading the test file"));

		release.countDown();
		future.get(10, TimeUnit.SECONDS);
		assertEquals(null, progressDialog(false));
		assertTrue(finishedOnEventThread[0]);
	}

	/** Waits until the progress dialog is showing (and returns it) or gone (and returns null). */
	private static Window progressDialog(boolean showing) throws InterruptedException {
		while (true) {
			Window found = null;
			for (Window each : Window.getWindows()) {
				if (each instanceof ProgressBarDialogImpl && each.isShowing()) {
					found = each;
				}
			}
			if ((found != null) == showing) {
				return found;
			}
			Thread.sleep(50);
		}
	}

	private static JLabel label(Component root, String text) {
		if (root instanceof JLabel && text.equals(((JLabel) root).getText().trim())) {
			return (JLabel) root;
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				JLabel found = label(each, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
