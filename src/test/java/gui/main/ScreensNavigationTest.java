package gui.main;

import static org.junit.Assert.assertTrue;

import com.ur.view.ActionFactory;

import gui.main.setup.SetupPanel;
import gui.polyscope.ProgramTab;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts the program as its main does and goes, by the actions of the main window's header, to
 * the settings screen (an entry of the header's menu) and back to the program screen (a tab).
 */
public class ScreensNavigationTest {

	@Test(timeout = 120000)
	public void headerActionsReachTheSettingsAndProgramScreens() throws Exception {
		URGUI.main();
		while (!URGUI.isInitialized() || URGUI.urgui == null) {
			Thread.sleep(100);
		}
		final Container window = URGUI.urgui.getContentPane();
		final MainPanel mainPanel = find(window, MainPanel.class);

		final AbstractButton menuButton = findNamed(window, MainHeader.MENU_BUTTON);
		click(settingsEntry(menuButton));
		assertTrue(mainPanel.getCurrentCard() instanceof SetupPanel);

		click(findNamed(window, ActionFactory.PROGRAM_SCREEN));
		assertTrue(mainPanel.getCurrentCard() instanceof ProgramTab);
	}

	private static JMenuItem settingsEntry(AbstractButton menuButton) {
		for (Component each : menuButton.getComponentPopupMenu().getComponents()) {
			if (each instanceof JMenuItem && ActionFactory.SETTINGS_SCREEN.equals(((JMenuItem) each).getAction().getValue("InternalName"))) {
				return (JMenuItem) each;
			}
		}
		throw new AssertionError("no settings entry in the header menu");
	}

	private static void click(final AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}

	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = find(each, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static AbstractButton findNamed(Component component, String name) {
		if (component instanceof AbstractButton && name.equals(component.getName())) {
			return (AbstractButton) component;
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				AbstractButton found = findNamed(each, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
