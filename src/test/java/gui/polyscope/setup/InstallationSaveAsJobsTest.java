package gui.polyscope.setup;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.pressAndWaitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextPicker;
import com.ur.view.ActionFactory;

import gui.installation.services.LookupServiceFacade;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.InstallationTab;
import gui.polyscope.program.filechooser.URFileChooser;
import gui.polyscope.setup.treenodes.SetupLoadSaveInstallationTreeNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in, and saves the
 * installation from Installation, Load/Save, Save as, under a name typed on the on-screen keyboard
 * that pressing the file name field opens.
 */
public class InstallationSaveAsJobsTest {

	private static RobotController controller;
	private static Container window;

	@BeforeClass
	public static void startProgram() throws Exception {
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		while (!URGUI.isInitialized() || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		window = LookupServiceFacade.get(URGUI.class).getContentPane();
		// Answers "use this installation for the program?" after saving.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
	}

	@AfterClass
	public static void stopController() throws Exception {
		URDialogCreator.forTestingIgnorePopups(false);
		controller.close();
	}

	@Test(timeout = 60000)
	public void theInstallationIsSavedUnderTheTypedName() throws Exception {
		String name = "cell" + System.nanoTime() % 100000;
		File file = new File(Settings.getProgramDir(), name + ".installation");
		try {
			saveAsTyping(name.split(""));

			assertTrue(file.isFile());
			assertEquals(name, LookupServiceFacade.robotInstallationLookupService().getInstallation().getFileName());
		} finally {
			file.delete();
			new File(Settings.getProgramDir(), name + ".variables").delete();
		}
	}

	/**
	 * The keyboard starts with the suggested name selected, so one backspace empties it. The
	 * chooser stays open, and is left with Cancel.
	 */
	@Test(timeout = 60000)
	public void anEmptyNameKeepsTheChooserOpenAndSavesNothing() throws Exception {
		String before = LookupServiceFacade.robotInstallationLookupService().getInstallation().getFileName();

		saveAsTyping(TextPicker.BACKSPACE_BUTTON);

		assertTrue(onEventThread(new Callable<Boolean>() {
			public Boolean call() {
				AbstractButton cancel = search(window, AbstractButton.class, URFileChooser.CANCEL, null);
				if (cancel == null) {
					return false;
				}
				cancel.dispatchEvent(new MouseEvent(cancel, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
				return true;
			}
		}));
		assertFalse(new File(Settings.getProgramDir(), ".installation").exists());
		assertEquals(before, LookupServiceFacade.robotInstallationLookupService().getInstallation().getFileName());
	}

	/**
	 * Opens Save as, presses the file name field and taps the keys, by text or name, then OK.
	 */
	private static void saveAsTyping(final String... keys) throws Exception {
		JTextField field = onEventThread(new Callable<JTextField>() {
			public JTextField call() {
				search(window, AbstractButton.class, ActionFactory.INSTALLATION_SCREEN, null).doClick();
				search(window, InstallationTab.class, null, null).selectTreeNode(SetupLoadSaveInstallationTreeNode.class);
				search(window, AbstractButton.class, null, LanguagePack.getTextResource().saveAs() + "...").doClick();
				return search(window, JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD, null);
			}
		});
		final Window picker = pressAndWaitFor(field, TextPicker.TEXT_PICKER);
		onEventThread(new Callable<Void>() {
			public Void call() {
				for (String each : keys) {
					AbstractButton key = search(picker, AbstractButton.class, null, each);
					(key != null ? key : search(picker, AbstractButton.class, each, null)).doClick();
				}
				search(picker, AbstractButton.class, TextPicker.OK_BUTTON, null).doClick();
				return null;
			}
		});
	}

	/**
	 * The showing component of the type with the name, or the button with the text, if given.
	 */
	private static <T extends Component> T search(Component component, Class<T> type, String name, String label) {
		if (type.isInstance(component) && component.isShowing()
				&& (name == null || name.equals(component.getName()))
				&& (label == null || label.equals(((AbstractButton) component).getText()))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = search(each, type, name, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
