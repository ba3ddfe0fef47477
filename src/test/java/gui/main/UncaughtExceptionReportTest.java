/*
 * Checks that an exception handed to the window's uncaught-exception handler leads both to an
 * exception dialog and to a zipped report in a temporary configuration directory. The window is
 * built on the event thread through the binding steps listed below. The handler is then called
 * from the test thread. The test polls for the dialog and for the report file. It checks that the
 * id taken from the report's file name appears in one of the dialog's labels, and that the report
 * text holds the exception message.
 */
package gui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.swing.dialog.URDialogType;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.program.services.ProgramServiceBinding;
import gui.tools.URDialogCreator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.zip.ZipFile;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * An exception that nothing catches is reported by the program's window: an error report is
 * written with the program's own section, and the exception dialog names the report.
 */
public class UncaughtExceptionReportTest {

	@After
	public void closeDialogs() {
		URDialogCreator.forTestingClearAll();
	}

	@Test(timeout = 30000)
	public void anUncaughtExceptionGivesAReportAndADialogNamingIt() throws Exception {
		File configurationDir = Files.createTempDirectory("urgui").toFile();
		// Points the program's configuration at the fresh temporary directory, which is where the
		// test later looks for the flightreports folder.
		System.setProperty("urgui.configuration.dir", configurationDir.getPath());
		// A one-element array lets the anonymous Runnable hand the built window back to the test
		// thread.
		final URGUI[] window = new URGUI[1];
		// invokeAndWait blocks until the window is built on the event thread, so window[0] is set
		// before the handler is called.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Builder builder = URGUI.bindServices(null);
				NamingBindingService.loadServices(builder);
				ProgramServiceBinding.registerReferenceStrategies(builder);
				builder.get(RobotInstallationSite.class).loadDefaultInstallation();
				window[0] = builder.get(URGUI.class);
			}
		});

		window[0].uncaughtException(Thread.currentThread(), new IllegalStateException("test crash"));

		Window dialog = shownDialog(URDialogType.EXCEPTION);
		// The report is written after a delay, so that what follows the incident is in it too.
		File[] reports = new File(configurationDir, "flightreports").listFiles();
		// There is no limit of its own here; a report that never appears is ended by the 30 s test
		// timeout.
		while (reports.length == 0) {
			Thread.sleep(100);
			reports = new File(configurationDir, "flightreports").listFiles();
		}
		Thread.sleep(500);
		assertEquals(1, reports.length);
		// Strips the leading report_ and the trailing .zip, so report_abc.zip gives the id abc,
		// which must appear in a dialog label.
		String reportId = reports[0].getName().replaceAll("^report_|\\.zip$", "");
		assertTrue(labelTexts(dialog).contains(reportId));
		ZipFile zip = new ZipFile(reports[0]);
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// entry as one token.
			Scanner text = new Scanner(zip.getInputStream(zip.getEntry("report.txt")), "UTF-8").useDelimiter("\\A");
			String report = text.next();
			assertTrue(report.contains("test crash"));
			assertTrue(report.contains("== PolyScope Probe"));
		} finally {
			zip.close();
		}
	}

	/**
	 * Polls every 50 ms, with no limit of its own, for a showing window whose name equals the
	 * dialog type's name.
	 */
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

	/**
	 * Walks the component tree depth first and joins the text of every JLabel, one per line, so a
	 * contains check finds the id in any label.
	 */
	private static String labelTexts(Component root) {
		StringBuilder result = new StringBuilder();
		if (root instanceof JLabel) {
			result.append(((JLabel) root).getText()).append('\n');
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				result.append(labelTexts(each));
			}
		}
		return result.toString();
	}
}
