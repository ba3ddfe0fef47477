/*
 * Builds the software update page once and feeds it update descriptions written to a temporary
 * folder, checking which dialog the page answers with. Each install request is queued on the event
 * thread without waiting, and the test thread polls the open windows for a dialog of the expected
 * type. Dialogs are cleared after each test. An update carrying the installed four-part version
 * must bring the already-installed message. One with the next minor version must ask for
 * confirmation, and after Cancel the update button must still be enabled. A third test runs the
 * page's preview entry point and looks for its frame.
 */
package gui.main.setup.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.version.Version;
import com.ur.polyscope.version.VersionSite;
import com.ur.swing.dialog.URDialogType;

import gui.main.ComponentFinder;
import gui.main.URGUI;
import gui.main.setup.utils.install.webupdate.SoftwareUpdateDescription;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;
import gui.tools.dialogs.ConfirmMessageDialogPanel;
import gui.tools.dialogs.MessageDialogPanel;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The software update page, as the program builds it, checks an update before installing it: an
 * update for another generation or of the installed version is refused, any other one is installed
 * only when confirmed.
 */
public class SoftwareUpdatePanelTest {

	/**
	 * A new folder for each test serves as the drive that holds the update index.
	 */
	@Rule
	public TemporaryFolder drive = new TemporaryFolder();

	/**
	 * Shared by all tests; installed holds the version the program reports, and the tests derive
	 * their update versions from it.
	 */
	private static SoftwareUpdatePanel panel;
	private static Version installed;

	@BeforeClass
	public static void buildPage() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				com.ur.injection.Builder builder = URGUI.bindServices(null);
				panel = builder.get(SoftwareUpdatePanel.class);
				installed = builder.get(VersionSite.class).getUrSoftwareVersion();
			}
		});
	}

	@After
	public void closeDialogs() {
		URDialogCreator.forTestingClearAll();
	}

	@Test(timeout = 30000)
	public void anUpdateOfTheInstalledVersionIsRefused() throws Exception {
		// Joins major, minor, bugfix and build with dots; for example, an installed 5.1.2 build
		// 1234 gives 5.1.2.1234.
		install(installed.getMajorVersion() + "." + installed.getMinorVersion() + "." + installed.getBugfixVersion() + "."
				+ installed.getBuildNumberVersion());

		// messageOf strips the HTML tags so the label can be compared with the plain language-pack
		// string.
		assertEquals(LanguagePack.getTextResource().youAllreadyHaveThisVersionInstalled(), messageOf(shownDialog(URDialogType.MESSAGE)));
	}

	@Test(timeout = 30000)
	public void aNewerVersionIsInstalledOnlyWhenConfirmed() throws Exception {
		// Next minor version with bugfix 0 and no build part: 5.1 installed gives 5.2.0, which
		// asks for confirmation.
		install(installed.getMajorVersion() + "." + (installed.getMinorVersion() + 1) + ".0");

		assertNotNull(shownDialog(URDialogType.CONFIRM));
		assertTrue(URDialogCreator.pressButtonNamed(ConfirmMessageDialogPanel.CANCEL_BUTTON));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Read on the event thread after Cancel; an enabled update button is taken as the
				// sign that no installation started.
				assertTrue("no installation started", panel.btnUpdates.isEnabled());
			}
		});
	}

	@Test(timeout = 30000)
	public void thePreviewShowsThePageInAFrame() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Runs the layout strategy's main, which must leave a showing frame that contains
				// the page.
				G3SoftwareUpdateLayoutStrategy.main(new String[0]);
			}
		});
		// Disposes the first showing frame that contains the page; the test fails when no frame
		// does.
		for (Frame each : Frame.getFrames()) {
			if (each.isShowing() && ComponentFinder.find(each, SoftwareUpdatePanel.class, null) != null) {
				each.dispose();
				return;
			}
		}
		throw new AssertionError("no preview frame");
	}

	/**
	 * Writes an index naming the version and update.tar.gz, parses it back with findIn and hands
	 * the first description to the page. The tar file itself is never written.
	 */
	private void install(String version) throws Exception {
		OutputStream out = new FileOutputStream(new File(drive.getRoot(), "update.index"));
		out.write(("version=" + version + "\nfile=update.tar.gz\n").getBytes(StandardCharsets.UTF_8));
		out.close();
		final SoftwareUpdateDescription update = SoftwareUpdateDescription.findIn(drive.getRoot()).get(0);
		// The dialogs are modal, so the page is asked on the event thread without waiting.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				panel.install(update);
			}
		});
	}

	/**
	 * Polls every 50 ms with no limit of its own; the test timeout ends a wait for a dialog that
	 * never shows.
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
	 * Finds the label by its message name and removes everything between < and >, so
	 * <html>Done</html> becomes Done.
	 */
	private static String messageOf(Window dialog) {
		return ComponentFinder.find(dialog, JLabel.class, MessageDialogPanel.MESSAGE_LABEL).getText().replaceAll("<[^>]*>", "");
	}
}
