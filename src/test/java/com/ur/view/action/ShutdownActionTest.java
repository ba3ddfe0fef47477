package com.ur.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.InjectionFactory;
import com.ur.injection.ServicesBinder;
import com.ur.swing.dialog.URDialogType;

import gui.main.ComponentFinder;
import gui.main.ExitTrap;
import gui.main.OnShutdown;
import gui.main.URGUI;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.OptionMessageDialogPanel;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Shut down from the header menu, as the program builds it: the user picks shut down or restart,
 * and either goes ahead only if every OnShutdown hook agrees. Restart ends the program with exit
 * 10. Shut down (which powers the robot off) is only tried here with a hook that refuses.
 */
public class ShutdownActionTest {

	public static class Hook implements OnShutdown {
		static boolean agrees;

		public boolean canShutdown() {
			return agrees;
		}
	}

	private static ShutdownAction action;

	@BeforeClass
	public static void buildAction() throws Exception {
		// Dialogs are owned by the program's window.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new JFrame().setVisible(true);
			}
		});
		InjectionFactory.ModuleAggregator aggregator = InjectionFactory.createModuleAggregator();
		aggregator.add(new ServicesBinder() {
			public void bind(Binder binder) {
				binder.bindToExtensionPoint(OnShutdown.class, Hook.class);
			}

			public void load(Builder builder) {
			}
		});
		action = URGUI.bindServices(aggregator, null).get(ShutdownAction.class);
	}

	@After
	public void closeDialogs() {
		URDialogCreator.forTestingClearAll();
	}

	@Test(timeout = 30000)
	public void aHookThatRefusesStopsBothShutdownAndRestart() throws Exception {
		Hook.agrees = false;
		assertNull(exitStatusWhenPressing(OptionMessageDialogPanel.OPTION_1_BUTTON));
		assertNull(exitStatusWhenPressing(OptionMessageDialogPanel.OPTION_2_BUTTON));
	}

	@Test(timeout = 30000)
	public void restartEndsTheProgramWithExit10WhenTheHooksAgree() throws Exception {
		Hook.agrees = true;
		assertEquals(Integer.valueOf(10), exitStatusWhenPressing(OptionMessageDialogPanel.OPTION_2_BUTTON));
	}

	private static Integer exitStatusWhenPressing(String buttonName) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				action.actionPerformed(null);
			}
		});
		final JButton button = ComponentFinder.find(shownDialog(URDialogType.OPTION), JButton.class, buttonName);
		return ExitTrap.exitStatusOf(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	private static Window shownDialog(URDialogType type) throws InterruptedException {
		while (true) {
			for (Window each : Window.getWindows()) {
				if (each.isShowing() && type.getDialogName().equals(each.getName())) {
					return each;
				}
			}
			Thread.sleep(50);
		}
	}
}
