/*
 * Drives the running program's Log and I/O screens end to end, doing each Swing step on the event
 * thread. Setup writes a settings file that turns development mode on into a temporary
 * configuration folder. It starts a RobotController on port 0, reserves a free loopback port for
 * the dashboard, launches the program and waits until its main frame exists and the controller
 * socket is connected. Both tests share the static content pane and look components up in it by
 * name, by action internal name, or by type inside a screen class, so setup must run before either
 * test.
 */
package gui.polyscope;

import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.view.ActionFactory;
import com.ur.view.modbus.ModbusIOTab;
import com.ur.view.modbus.ModbusSetupTab;

import gui.configuration.RobotInstallationSite;
import gui.installation.services.LookupServiceFacade;
import gui.main.ComponentFinder;
import gui.main.IdentifiedRobot;
import gui.main.URGUI;
import gui.polyscope.program.filechooser.URFileChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robotcontroller.RobotController;

/**
 * Starts the program as its main does, against the robot controller stand-in and in development
 * mode (the dashboard then fires robot messages), and goes through the header's Log and I/O
 * screens.
 */
public class LogAndIOScreensTest {

	/**
	 * Started in setup on port 0 and closed after both tests; its port reaches the program only
	 * through a system property, so it must be started before URGUI.main runs.
	 */
	private static RobotController controller;
	private static Container window;
	/**
	 * Reserved before launch; the log test opens a socket to it to send a robot message.
	 */
	private static int dashboardPort;

	@BeforeClass
	public static void startProgram() throws Exception {
		File configuration = Files.createTempDirectory("urgui").toFile();
		Files.write(new File(configuration, "settings.properties").toPath(), "development.mode=true\n".getBytes(StandardCharsets.UTF_8));
		// Set before main runs, so the program reads settings.properties from this folder and the
		// development flag takes effect.
		System.setProperty("urgui.configuration.dir", configuration.getPath());
		controller = new RobotController(0);
		controller.start();
		System.setProperty("polyscope.controller.port", String.valueOf(controller.getPort()));
		// Binding port 0 with a backlog of one lets the system choose a free loopback port; it is
		// closed right away so the program can bind it as its dashboard port.
		ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		dashboardPort = free.getLocalPort();
		free.close();
		System.setProperty("polyscope.dashboard.port", String.valueOf(dashboardPort));
		IdentifiedRobot.inHome();
		URGUI.main();
		// Polls every 100 ms until the program reports it is initialized, a frame with its name is
		// listed and the controller socket is up.
		while (!URGUI.isInitialized() || mainFrame() == null || !ControllerSocket.isConnected()) {
			Thread.sleep(100);
		}
		// Later lookups by named, search and find start here, so they only see components inside
		// this content pane.
		window = ((JFrame) mainFrame()).getContentPane();
	}

	@AfterClass
	public static void stopController() throws Exception {
		// Only the controller is closed here.
		controller.close();
	}

	/**
	 * The log lists the startup line and a safety fault sent through the dashboard; the fault's
	 * error report is exported to a zip under the programs folder.
	 */
	@Test(timeout = 60000)
	public void theLogListsMessagesAndExportsAnErrorReport() throws Exception {
		// A text line on the dashboard port raises a robot message, here a safety fault; the
		// trailing newline and the flush deliver it as one complete line.
		Socket dashboard = new Socket(InetAddress.getLoopbackAddress(), dashboardPort);
		Writer out = new OutputStreamWriter(dashboard.getOutputStream(), StandardCharsets.UTF_8);
		out.write("robotmessage safety FAULT FAULT UA 283 6\n");
		out.flush();
		// Opening the Log screen and getting its JList happen on the event thread; the list is
		// then polled from this thread.
		final JList<?> log = onEventThread(new Callable<JList<?>>() {
			public JList<?> call() {
				named(AbstractButton.class, ActionFactory.LOG_SCREEN).doClick();
				return find(window, LogTab.class, JList.class);
			}
		});
		// Waits until both the fault's line and a line containing GUI are listed; the dashboard
		// socket stays open until then.
		while (lineWith(log, "C283A6") < 0 || lineWith(log, "GUI") < 0) {
			Thread.sleep(100);
		}
		dashboard.close();
		// The report is written a few seconds after the fault, in an instant.
		File reports = new File(Settings.getConfigurationDir(), "flightreports");
		// list returns null while the flightreports folder is missing, so both null and empty mean
		// no report yet.
		while (reports.list() == null || reports.list().length == 0) {
			Thread.sleep(200);
		}
		// The extra second after the first entry appears gives the report time to be written
		// completely before it is exported.
		Thread.sleep(1000);
		// Any fault.zip left from an earlier run is deleted, so the check below only passes on a
		// new export.
		final File exported = new File(Settings.getProgramDir(), "fault.zip");
		exported.delete();

		onEventThread(new Callable<Void>() {
			public Void call() {
				// The fault's line is selected first because the export acts on the selected log
				// line.
				log.setSelectedIndex(lineWith(log, "C283A6"));
				named(AbstractButton.class, LogTab.EXPORT_REPORT_BUTTON).doClick();
				named(JTextField.class, URFileChooser.FILE_NAME_INPUT_FIELD).setText("fault");
				AbstractButton save = named(AbstractButton.class, URFileChooser.SAVE_FILE);
				// The chooser's Save button acts on a mouse press, so a MOUSE_PRESSED event is
				// dispatched instead of calling doClick.
				save.dispatchEvent(new MouseEvent(save, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
				return null;
			}
		});

		// No wait comes before this, so the zip must be written by the time the event-thread call
		// returns; opening a missing or non-zip file throws.
		ZipFile zip = new ZipFile(exported);
		try {
			// Only the presence of the report.txt entry is checked, not its contents.
			assertNotNull(zip.getEntry("report.txt"));
		} finally {
			zip.close();
		}
	}

	/**
	 * A digital output added on the installation's Modbus page shows on the I/O screen with the
	 * stand-in's value; switched on there, the stand-in reports it on.
	 */
	@Test(timeout = 60000)
	public void theIOScreenShowsAModbusOutputAndSetsIt() throws Exception {
		// Runs as one event-thread call: open the Installation screen, select its Modbus page, add
		// a unit and a signal, set the signal type, refresh the page and open the I/O screen.
		onEventThread(new Callable<Void>() {
			public Void call() throws Exception {
				named(AbstractButton.class, ActionFactory.INSTALLATION_SCREEN).doClick();
				find(window, InstallationTab.class, InstallationTab.class).selectTreeNode(ModbusSetupTab.class);
				named(AbstractButton.class, ModbusSetupTab.ADD_MODBUS_UNIT).doClick();
				named(AbstractButton.class, ModbusSetupTab.ADD_MODBUS_SIGNAL).doClick();
				// The types are listed after "please select": digital input, digital output...
				named(JComboBox.class, ModbusSetupTab.MODBUS_SIGNAL_TYPE).setSelectedIndex(2);
				// The refresh button is a private field of ModbusSetupTab, so it is read by
				// reflection from the page found under the installation screen.
				Field refresh = ModbusSetupTab.class.getDeclaredField("refreshPushButton");
				refresh.setAccessible(true);
				((AbstractButton) refresh.get(find(window, InstallationTab.class, ModbusSetupTab.class))).doClick();
				named(AbstractButton.class, ActionFactory.IO_SCREEN).doClick();
				return null;
			}
		});
		// Assumes the installation had no Modbus signal before, so index 0 is the signal just
		// added.
		final ModbusSignal signal = LookupServiceFacade.get(RobotInstallationSite.class).getInstallation().getModbusInterface().getModbusSignals().get(0);
		// The first toggle button in the I/O screen's output signal panel switches the new output.
		final JToggleButton output = onEventThread(new Callable<JToggleButton>() {
			public JToggleButton call() {
				return ComponentFinder.find(find(window, IOTab.class, ModbusIOTab.OutputSignalPanel.class), JToggleButton.class);
			}
		});
		// Waits until the toggle becomes enabled; its enabled state is read from this thread.
		while (!output.isEnabled()) {
			Thread.sleep(100);
		}

		onEventThread(new Callable<Void>() {
			public Void call() {
				output.doClick();
				return null;
			}
		});

		// Waits until the controller reports the signal's value as 1, and only then checks that
		// the toggle is selected.
		while (signal.getValue() != 1) {
			Thread.sleep(100);
		}
		assertTrue(output.isSelected());
	}

	/**
	 * Returns the index of the first element whose toString contains the text, or -1 if none does;
	 * callers poll it from the test thread.
	 */
	private static int lineWith(JList<?> list, String text) {
		for (int i = 0; i < list.getModel().getSize(); i++) {
			if (list.getModel().getElementAt(i).toString().contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the frame whose name is URGUI_FRAME, or null until it exists; the setup loop relies
	 * on that null.
	 */
	private static Frame mainFrame() {
		for (Frame each : Frame.getFrames()) {
			if (URGUI.URGUI_FRAME.equals(each.getName())) {
				return each;
			}
		}
		return null;
	}

	/**
	 * Fails the test with the name as message when nothing matches, so callers never get null.
	 */
	private static <T extends Component> T named(Class<T> type, String name) {
		T found = search(window, type, name);
		assertNotNull(name, found);
		return found;
	}

	/**
	 * Depth-first search for a showing component of the type whose name equals the text, or a
	 * button whose action's InternalName equals it; hidden screens are skipped and the first match
	 * in child order wins.
	 */
	private static <T extends Component> T search(Component component, Class<T> type, String name) {
		if (type.isInstance(component) && component.isShowing() && (name.equals(component.getName())
				|| component instanceof AbstractButton && ((AbstractButton) component).getAction() != null
						&& name.equals(((AbstractButton) component).getAction().getValue("InternalName")))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component each : ((Container) component).getComponents()) {
				T found = search(each, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The first component of the type inside the first component of the screen type.
	 */
	private static <T> T find(Component component, Class<?> screen, Class<T> type) {
		// Finds the first component of the screen class under the start, then the first of the
		// wanted type under that; the cast requires the screen class to be a Component.
		return ComponentFinder.find((Component) ComponentFinder.find(component, screen), type);
	}
}
