/*
 * Opens the About dialog through ShowAboutDialogAction and checks its tab titles and that confirm
 * closes it. invokeAndWait holds the test thread until the action returns, so a second thread
 * started beforehand presses confirm. That thread polls the open windows on the event thread and
 * records the tab titles. Once the action returns, no window may still be showing.
 */
package com.ur.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.swing.GuiUtilities;

import gui.main.URGUI;
import gui.tools.DialogCreator;
import gui.tools.dialogs.MultiPaneMessagePanelFactory;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ShowAboutDialogActionTest {

	@Test
	public void theAboutDialogShowsTheVersionAndLegalTabsAndClosesOnConfirm() throws Exception {
		final Builder builder = URGUI.bindServices(null);
		final JFrame frame = new JFrame();
		builder.get(DialogCreator.class);
		final ShowAboutDialogAction action = builder.get(ShowAboutDialogAction.class);
		TextResource text = builder.get(TextResource.class);

		final AtomicReference<List<String>> titles = new AtomicReference<List<String>>();
		Thread presser = new Thread() {
			public void run() {
				// Polls for up to 20 seconds, stopping as soon as titles have been recorded.
				long end = System.currentTimeMillis() + 20000;
				while (System.currentTimeMillis() < end && titles.get() == null) {
					try {
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								pressConfirmOfTabbedDialog(titles);
							}
						});
						Thread.sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		presser.start();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				action.actionPerformed(null);
			}
		});
		// Waits for the presser, so titles is either set or its 20 seconds are over.
		presser.join();
		frame.dispose();

		assertEquals(Arrays.asList(text.Version(), text.legalTab()), titles.get());
		for (Window each : Window.getWindows()) {
			assertTrue(!each.isShowing());
		}
	}

	/**
	 * Looks for the first showing window with a tabbed pane and collects the titles of its first
	 * tabbed pane. It then clicks the button named CONFIRM_BUTTON. titles is set only when that
	 * button exists, so the poller keeps trying until then.
	 */
	private static void pressConfirmOfTabbedDialog(AtomicReference<List<String>> titles) {
		for (Window each : Window.getWindows()) {
			if (!each.isShowing()) {
				continue;
			}
			List<JTabbedPane> tabs = GuiUtilities.getComponentsOfType(JTabbedPane.class, each);
			if (tabs.isEmpty()) {
				continue;
			}
			List<String> found = new ArrayList<String>();
			for (int i = 0; i < tabs.get(0).getTabCount(); i++) {
				found.add(tabs.get(0).getTitleAt(i));
			}
			for (JButton button : GuiUtilities.getComponentsOfType(JButton.class, each)) {
				if (MultiPaneMessagePanelFactory.CONFIRM_BUTTON.equals(button.getName())) {
					titles.set(found);
					button.doClick();
					return;
				}
			}
		}
	}
}
