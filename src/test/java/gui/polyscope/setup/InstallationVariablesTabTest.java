/*
 * Drives the full program, started from its main against a RobotController on the port it reports,
 * through the installation's Variables page. Two variables are created by typing on the name and
 * value keyboards, the name 2bad is shown refused on its keyboard, and the installation is saved
 * and loaded again to check both values. The helpers run Swing work through invokeAndWait and find
 * components by name inside the showing main frame. Each keyboard must close before the next one
 * is opened.
 */
package gui.polyscope.setup;

import static gui.commandpanels.ProgramScreenFixture.showingWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.swing.GuiUtilities;
import com.ur.swing.text.TextPicker;
import com.ur.view.ActionFactory;
import com.ur.view.polyscope.screens.input.TextPickerOperator;

import gui.configuration.RobotInstallationSite;
import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.InstallationTab;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.operators.JTextComponentOperator;

import robotcontroller.RobotController;

/**
 * Installation variables are made on the Variables page as a user makes them, through the
 * on-screen keyboards, and come back when the saved installation is loaded.
 */
public class InstallationVariablesTabTest {

	@Test(timeout = 120000)
	public void twoVariablesAreCreatedABadNameIsRefusedAndTheyComeBackWithTheInstallation() throws Exception {
		// A home of its own: the variables are saved with its default installation.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// The controller is started first and its port is put in a system property before main
		// runs, for the program to connect to.
		RobotController controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		// Polls every 100 ms until the GUI reports it is initialized, its named frame is showing
		// and the controller socket is connected. The test's 120 s timeout bounds this wait.
		while (!URGUI.isInitialized() || frame() == null || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		// The keyboard is a modal dialog opened by the tap, so taps are real mouse events.
		JemmyProperties.setCurrentDispatchingModel(JemmyProperties.ROBOT_MODEL_MASK);
		// Looked up once and reused by both invokeAndWait blocks below.
		final InstallationTab installationTab = ComponentFinder.find(frame(), InstallationTab.class, null);
		// Opening the installation screen and choosing the Variables node run on the event thread.
		// invokeAndWait returns only after both are done, so the create button exists before the
		// first click.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ComponentFinder.find(frame(), AbstractButton.class, ActionFactory.INSTALLATION_SCREEN).doClick();
				installationTab.selectTreeNode(InstallationVariablesTab.class);
			}
		});

		// Each call presses create, types the name and then the value, each on its own keyboard,
		// and presses OK.
		create("speed", "42");
		create("other", "7");
		// The create dialog is opened again for a name that must be refused, and it is not
		// completed.
		click(InstallationVariablesTab.CREATE_VARIABLE);
		// The keyboard is opened through the operator here rather than through type, because type
		// would wait for the keyboard to close, and the refusal message must be read while it is
		// still open.
		TextPickerOperator picker = new TextPickerOperator(field(InstallationVariablesTab.CREATE_NAME_FIELD_ID));
		picker.typeFullText("2bad");
		// pickerShows compares the labels of the showing keyboard window with the illegal-name
		// text.
		assertTrue(pickerShows(LanguagePack.getTextResource().illegalVariableName()));
		// Four backspaces remove the four characters of 2bad. The next backspace, on the empty
		// field, closes the keyboard.
		picker.clickBackSpace(4);
		picker.clickBackSpaceToClose();

		final RobotInstallationSite site = LookupServiceFacade.get(RobotInstallationSite.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The load/save page writes the current installation, and the default installation
				// is loaded right after. The two values below are therefore read back after the
				// save.
				installationTab.selectTreeNode(LoadSaveInstallationTab.class);
				saveButton(ComponentFinder.find(installationTab, LoadSaveInstallationTab.class, null)).doClick();
				site.loadDefaultInstallation();
			}
		});
		assertEquals("42", site.getInstallation().getInstallationVariableByName("speed").getValue());
		assertEquals("7", site.getInstallation().getInstallationVariableByName("other").getValue());
		controller.close();
	}

	/**
	 * The order matters: the name is typed before the value, each type call waits for its keyboard
	 * to close, and the OK click asserts that the button is enabled.
	 */
	private static void create(String name, String value) throws Exception {
		click(InstallationVariablesTab.CREATE_VARIABLE);
		type(InstallationVariablesTab.CREATE_NAME_FIELD_ID, name);
		type(InstallationVariablesTab.CREATE_VALUE_FIELD_ID, value);
		click(InstallationVariablesTab.CREATE_OK_BUTTON_ID);
	}

	/**
	 * Types on the field's picker and waits until it has closed, since the picker operator would
	 * take a closing picker for the next one.
	 */
	private static void type(String field, String text) throws InterruptedException {
		// showingWindow returns null once no TEXT_PICKER window is showing, and the loop polls for
		// that every 20 ms.
		new TextPickerOperator(field(field)).type(text);
		while (showingWindow(TextPicker.TEXT_PICKER) != null) {
			Thread.sleep(20);
		}
	}

	/**
	 * Finds the named button in the frame on the event thread. If the button is disabled, the test
	 * fails with the name as its message instead of clicking a button that would do nothing.
	 */
	private static void click(final String name) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				AbstractButton button = ComponentFinder.find(frame(), AbstractButton.class, name);
				assertTrue(name, button.isEnabled());
				button.doClick();
			}
		});
	}

	/**
	 * Wraps the named text field from the main frame in a Jemmy operator, which TextPickerOperator
	 * takes to open that field's keyboard.
	 */
	private static JTextComponentOperator field(final String name) {
		return new JTextComponentOperator(ComponentFinder.find(frame(), JTextField.class, name));
	}

	/**
	 * Only labels inside the window named TEXT_PICKER are checked. Returns false when no such
	 * window is showing or when no label's text matches exactly.
	 */
	private static boolean pickerShows(String message) {
		Window picker = showingWindow(TextPicker.TEXT_PICKER);
		if (picker != null) {
			for (JLabel label : GuiUtilities.getComponentsOfType(JLabel.class, picker)) {
				if (message.equals(label.getText())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads the page's private saveButton field by reflection. A reflection failure is turned into
	 * an AssertionError, so the helper needs no throws clause.
	 */
	private static AbstractButton saveButton(Component page) {
		try {
			Field field = LoadSaveInstallationTab.class.getDeclaredField("saveButton");
			field.setAccessible(true);
			return (AbstractButton) field.get(page);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The main frame is matched by the URGUI_FRAME name and must be showing. The result is null
	 * until the frame appears, which the start loop waits on.
	 */
	private static Frame frame() {
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName()) && each.isShowing()) {
				return each;
			}
		}
		return null;
	}
}
