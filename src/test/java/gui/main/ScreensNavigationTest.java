package gui.main;

import static gui.main.ComponentFinder.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.view.ActionFactory;

import gui.main.setup.SetupMenuPanel;
import gui.main.setup.SetupPanel;
import gui.polyscope.InstallationTab;
import gui.polyscope.ProgramTab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as its main does and goes between its screens by the actions of the main
 * window's header: the settings screen is an entry of the header's menu, the program and
 * installation screens are tabs.
 */
public class ScreensNavigationTest {

	private static Container window;
	private static MainPanel mainPanel;
	private static AbstractButton menuButton;

	@BeforeClass
	public static void startProgram() throws Exception {
		IdentifiedRobot.inHome();
		URGUI.main();
		while (!URGUI.isInitialized() || URGUI.urgui == null) {
			Thread.sleep(100);
		}
		window = URGUI.urgui.getContentPane();
		mainPanel = find(window, MainPanel.class);
		menuButton = findNamed(window, MainHeader.MENU_BUTTON);
	}

	@Test(timeout = 60000)
	public void headerActionsReachTheSettingsAndProgramScreens() throws Exception {
		click(settingsEntry(menuButton));
		assertTrue(mainPanel.getCurrentCard() instanceof SetupPanel);

		click(findNamed(window, ActionFactory.PROGRAM_SCREEN));
		assertTrue(mainPanel.getCurrentCard() instanceof ProgramTab);
	}

	/**
	 * Settings open only while no screen is stacked; a header tab starts from home, so after
	 * leaving the settings by a tab they open again, and their Exit goes back.
	 */
	@Test(timeout = 60000)
	public void settingsOpenAgainAfterATabAndExitGoesBack() throws Exception {
		click(settingsEntry(menuButton));
		click(findNamed(window, ActionFactory.INSTALLATION_SCREEN));
		assertTrue(mainPanel.getCurrentCard() instanceof InstallationTab);
		click(settingsEntry(menuButton));
		assertTrue(mainPanel.getCurrentCard() instanceof SetupPanel);

		click(findNamed(window, SetupMenuPanel.EXIT_BUTTON));
		assertTrue(mainPanel.getCurrentCard() instanceof InstallationTab);
	}

	/**
	 * A tap anywhere on a header button reaches it: none lies under an icon of the header tool bar
	 * on the window's glass pane.
	 */
	@Test(timeout = 60000)
	public void noHeaderButtonLiesUnderAGlassPaneIcon() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JRootPane root = URGUI.urgui.getRootPane();
				List<JLabel> icons = all(root.getGlassPane(), JLabel.class);
				assertFalse(icons.isEmpty());
				for (JLabel icon : icons) {
					for (AbstractButton button : all(find(window, MainHeader.class), AbstractButton.class)) {
						assertFalse(button.getName(), bounds(icon, root).intersects(bounds(button, root)));
					}
				}
			}
		});
	}

	private static Rectangle bounds(Component component, JRootPane root) {
		return SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), root);
	}

	private static <T> List<T> all(Component component, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(component) && component.isShowing()) {
			result.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				result.addAll(all(each, type));
			}
		}
		return result;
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
