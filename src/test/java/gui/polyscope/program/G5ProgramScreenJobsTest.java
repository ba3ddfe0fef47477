/*
 * Runs the program in its g5 generation, chosen by a system property before URGUI.main, against a
 * RobotController on port 0, and works the program screen the way a user would. The test inserts a
 * waypoint and a wait, moves the wait up and deletes the move. It then saves the program under a
 * unique name, starts a new program, loads the file back and plays it after powering the arm on.
 * Lookups by name or by button text search every window, so file chooser dialogs are found too,
 * and the files written are deleted in finally.
 */
package gui.polyscope.program;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.ProgramInfo.ProgramState;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.SystemControl;
import com.ur.view.ActionFactory;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.constants.dev.RobotMode;

import gui.installation.services.LookupServiceFacade;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.PlayRequirements;
import gui.polyscope.ProgramControlsPanel;
import gui.polyscope.program.filechooser.URFileChooser;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.WaitNode;
import gui.tools.LanguagePack;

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
 * Starts the program of the g5 generation against the robot controller stand-in and goes through
 * its program screen: a program is made from the insert menu, edited, saved, loaded and played.
 */
public class G5ProgramScreenJobsTest {

	private static RobotController controller;

	@BeforeClass
	public static void startProgram() throws Exception {
		// Set first, since the generation has to be known when the program starts.
		System.setProperty("polyscope.generation", "g5");
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		while (!URGUI.isInitialized() || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
	}

	@AfterClass
	public static void stopController() throws Exception {
		controller.close();
	}

	@Test(timeout = 120000)
	public void aProgramOfAWaypointAndAWaitIsEditedSavedLoadedAndPlayed() throws Exception {
		// System.nanoTime makes the name unique per run, so a file from another run is not loaded.
		final String name = "g5Test" + System.nanoTime();
		onEventThread(new Callable<Void>() {
			public Void call() {
				named(AbstractButton.class, ActionFactory.PROGRAM_SCREEN).doClick();
				// Each insert opens the insert menu and picks the entry by its translated label.
				insert(LanguagePack.getCommandNamesResource().Waypoint());
				insert(LanguagePack.getCommandNamesResource().Wait());
				return null;
			}
		});
		// The Command tab shows the card of the new node in an event of its own.
		final ProgramRootNode made = onEventThread(new Callable<ProgramRootNode>() {
			public ProgramRootNode call() {
				labelled(LanguagePack.getTextResource().Wait()).doClick();
				// The first edit button below the insert button moves the selected node up.
				Container insertRow = named(AbstractButton.class, ProgramPanel.INSERT_NODE).getParent();
				((AbstractButton) ((Container) insertRow.getParent().getComponent(3)).getComponent(0)).doClick();
				// After the wait is moved up, it is the first child and the waypoint's move the
				// second.
				MainProgram main = DashBoard.getProgram().getMainProgram();
				assertTrue(main.getChildAt(0) instanceof WaitNode);
				assertTrue(main.getChildAt(1) instanceof MoveNode);
				DashBoard.getProgram().setSelected((ProgramNode) main.getChildAt(1));
				// Deleting the move leaves only the wait, so one child remains.
				named(AbstractButton.class, DeleteNodeAction.DELETE_NODE).doClick();
				assertEquals(1, main.getChildCount());
				named(AbstractButton.class, ProgramPanel.SAVE_PROGRAM).doClick();
				named(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText(name);
				press(named(AbstractButton.class, URFileChooser.SAVE_FILE));
				return DashBoard.getProgram();
			}
		});
		// Save is given the bare name; the file is expected in the program folder with .urp added.
		File urp = new File(Settings.getProgramDir(), name + ".urp");
		try {
			assertTrue(urp.isFile());
			ProgramRootNode loaded = onEventThread(new Callable<ProgramRootNode>() {
				public ProgramRootNode call() {
					named(AbstractButton.class, ProgramPanel.NEW_PROGRAM).doClick();
					// New program must replace the current one by identity, so the load below
					// cannot pass by keeping the same object.
					assertNotSame(made, DashBoard.getProgram());
					named(AbstractButton.class, ProgramPanel.LOAD_PROGRAM).doClick();
					// Loading takes the full file name, .urp included.
					named(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText(name + ".urp");
					press(named(AbstractButton.class, URFileChooser.OPEN_FILE));
					return DashBoard.getProgram();
				}
			});
			assertEquals(name, loaded.getName());
			assertTrue(loaded.getMainProgram().getChildAt(0) instanceof WaitNode);

			RobotState state = RobotState.getLatestRobotState();
			LookupServiceFacade.get(SystemControl.class).powerOnArm();
			// Here only idle is accepted after power on, then running after the brakes are
			// released.
			while (state.robotMode != RobotMode.IDLE) {
				Thread.sleep(50);
			}
			LookupServiceFacade.get(SystemControl.class).releaseBrakes();
			while (state.robotMode != RobotMode.RUNNING) {
				Thread.sleep(50);
			}
			// Play checks the robot mode its listeners were told of, on the UI thread, after the state.
			while (!PlayRequirements.pass()) {
				Thread.sleep(50);
			}
			final AbstractButton play = named(AbstractButton.class, ProgramControlsPanel.PLAY_BUTTON_NAME);
			// The play button is found by name in any window and polled off the event thread until
			// it is enabled.
			while (!play.isEnabled()) {
				Thread.sleep(50);
			}
			onEventThread(new Callable<Void>() {
				public Void call() {
					play.doClick();
					return null;
				}
			});
			while (DashBoard.getProgramState() != ProgramState.PLAYING) {
				Thread.sleep(50);
			}
		} finally {
			// Removes the .urp file and any .txt and .script files of the same name, whether or
			// not the test passed.
			urp.delete();
			new File(Settings.getProgramDir(), name + ".txt").delete();
			new File(Settings.getProgramDir(), name + ".script").delete();
		}
	}

	/**
	 * Opens the insert menu and picks the entry.
	 */
	private static void insert(String entry) {
		named(AbstractButton.class, ProgramPanel.INSERT_NODE).doClick();
		labelled(entry).doClick();
	}

	/**
	 * The file chooser's buttons act on the press of the mouse.
	 */
	private static void press(AbstractButton button) {
		// One press at 1,1 with no modifiers and a click count of 1; no release follows.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
	}

	private static <T extends Component> T named(Class<T> type, String name) {
		T found = null;
		for (Window each : Window.getWindows()) {
			// Keeps the first match in window order; later windows are still walked but their
			// results are ignored.
			found = found != null ? found : search(each, type, name, null);
		}
		assertNotNull(name, found);
		return found;
	}

	private static AbstractButton labelled(String label) {
		AbstractButton found = null;
		for (Window each : Window.getWindows()) {
			// Matches by button text only, ignoring the component name.
			found = found != null ? found : search(each, AbstractButton.class, null, label);
		}
		assertNotNull(label, found);
		return found;
	}

	/**
	 * Depth-first search for a showing component of the type, matching the name when one is given
	 * and the button text when a label is given; the text check casts to AbstractButton, so a
	 * label is only passed together with that type.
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
