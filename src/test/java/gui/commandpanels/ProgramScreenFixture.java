package gui.commandpanels;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.view.ActionFactory;

import gui.installation.services.LookupServiceFacade;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.DashBoard;
import gui.polyscope.program.CommandTab;
import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in, puts an empty
 * program in and opens the program screen, so a test can insert a node, show its command card as
 * the Command tab does and read its script.
 */
public final class ProgramScreenFixture {

	private static ProgramRootNode program;

	private ProgramScreenFixture() {
	}

	public static synchronized void start() throws Exception {
		if (program != null) {
			return;
		}
		RobotController controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		IdentifiedRobot.inHome();
		URGUI.main();
		while (!URGUI.isInitialized() || mainFrame() == null || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		program = onEventThread(new Callable<ProgramRootNode>() {
			public ProgramRootNode call() {
				ProgramRootNode root = entityFactory().getEmptyProgramTemplate();
				DashBoard.setProgram(root);
				find(mainFrame(), AbstractButton.class, ActionFactory.PROGRAM_SCREEN).doClick();
				return root;
			}
		});
	}

	public static EntityFactory entityFactory() {
		return LookupServiceFacade.get(EntityFactory.class);
	}

	public static ProgramRootNode program() {
		return program;
	}

	/**
	 * Appends the node to the main program, selects it and shows its card as the Command tab does
	 * on selection.
	 */
	public static CardPanel insertAndShow(ProgramNode node) {
		ProgramNode main = program.getMainProgram();
		program.getProgramTreeModel().insertNodeInto(node, main, main.getChildCount());
		return show(node);
	}

	public static CardPanel show(ProgramNode node) {
		if (!CommandTab.getInstance().isShowing()) {
			find(mainFrame(), AbstractButton.class, ActionFactory.PROGRAM_SCREEN).doClick();
		}
		program.setSelected(node);
		CommandTab.getInstance().showCardFor(node);
		return currentCard();
	}

	private static CardPanel currentCard() {
		try {
			java.lang.reflect.Field field = CommandTab.class.getDeclaredField("commandPanel");
			field.setAccessible(true);
			return ((com.ur.swing.flippable.FlippablePanel) field.get(CommandTab.getInstance())).getCurrentCard();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static String script(ProgramNode node) {
		ScriptWriter writer = new ScriptWriter();
		node.generateScriptCode(writer);
		return writer.generateScript();
	}

	/**
	 * Runs the work on the event thread and hands back its result, or throws what it threw.
	 */
	public static <T> T onEventThread(final Callable<T> work) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(work.call());
				} catch (Throwable e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() instanceof Exception) {
			throw (Exception) failure.get();
		} else if (failure.get() != null) {
			throw (Error) failure.get();
		}
		return result.get();
	}

	/**
	 * Presses the field in an event of its own, since the keyboard it opens is a modal dialog, and
	 * waits for the showing window of that name.
	 */
	public static Window pressAndWaitFor(final Component field, String windowName) throws InterruptedException {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
			}
		});
		Window window = null;
		while (window == null) {
			Thread.sleep(50);
			window = showingWindow(windowName);
		}
		return window;
	}

	/**
	 * The showing window of that name, or null.
	 */
	public static Window showingWindow(String windowName) {
		for (Window each : Window.getWindows()) {
			if (each.isShowing() && windowName.equals(each.getName())) {
				return each;
			}
		}
		return null;
	}

	public static JFrame mainFrame() {
		for (Frame each : Frame.getFrames()) {
			if (each instanceof JFrame && each.isVisible()) {
				return (JFrame) each;
			}
		}
		return null;
	}

	/**
	 * The first component of the type whose name or button text is the given key.
	 */
	public static <T extends Component> T find(Component component, Class<T> type, String key) {
		if (type.isInstance(component) && (key.equals(component.getName())
				|| component instanceof AbstractButton && key.equals(((AbstractButton) component).getText()))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = find(each, type, key);
				if (found != null) {
					return found;
				}
			}
		}
		if (component instanceof Window) {
			for (Window each : ((Window) component).getOwnedWindows()) {
				T found = !each.isVisible() ? null : find(each, type, key);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The n-th component of the type, counted depth first.
	 */
	public static <T extends Component> T nth(Container container, Class<T> type, int n) {
		int[] left = {n};
		return nth(container, type, left);
	}

	private static <T extends Component> T nth(Container container, Class<T> type, int[] left) {
		for (Component each : container.getComponents()) {
			if (type.isInstance(each) && left[0]-- == 0) {
				return type.cast(each);
			}
			if (each instanceof Container) {
				T found = nth((Container) each, type, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
