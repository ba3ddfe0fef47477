/*
 * Drives the initialize-robot panel's Load button with a real service builder and the default
 * installation. The panel's flip manager is replaced, so the file-chooser step hands back a copied
 * installation file at once. The test checks that the site then holds that file and that the
 * panel's text field shows its name. Popups are answered OK during the test, and the After method
 * turns popup ignoring off again so later tests get normal dialogs.
 */
package com.ur.view.installation;

import static org.junit.Assert.assertEquals;

import com.ur.domain.Settings;
import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.dialog.DialogReturnValue;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.program.filechooser.FileContainer;
import gui.program.services.ProgramServiceBinding;
import gui.tools.URDialogCreator;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * The initialize-robot screen loads an installation picked in the file chooser and then names
 * the loaded file.
 */
public class G3InstallationInitializationPanelTest {

	@After
	public void answerPopupsAgain() {
		// Runs after each test, even a failing one, so the OK answer set below does not reach
		// other tests.
		URDialogCreator.forTestingIgnorePopups(false);
	}

	@Test
	public void theLoadButtonLoadsThePickedInstallationAndShowsItsName() throws Exception {
		// Points user.home at a new temporary directory before any service is bound, so the run
		// does not start from the real home directory.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// Any popup the load raises is answered OK instead of waiting for a click.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
		// The builder gets the naming services and the program reference strategies before
		// anything is fetched from it.
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		// The default installation has to be on disk before the copy below, or Files.copy finds no
		// source file.
		site.loadDefaultInstallation();
		final File other = new File(Settings.getProgramDir(), "cell.installation");
		Files.copy(new File(Settings.getProgramDir(), "default.installation").toPath(), other.toPath());
		G3InstallationInitializationPanel panel = builder.get(G3InstallationInitializationPanel.class);
		// The file chooser hands back the picked file.
		panel.setFlipManager(new FlipManager.DummyFlipManager() {
			// Instead of switching to the file chooser card, this gives the FileContainer passed
			// along with the card the copied file at once, as if it had been picked.
			@Override
			public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
				((FileContainer) argument).setFile(other);
			}
		});
		// The panel is entered before its Load button is searched for, and entered again after the
		// click before its text field is checked.
		panel.enter(null);

		find(panel, AbstractButton.class, "Load").doClick();
		panel.enter(null);

		// The file name is kept without its extension: "cell.installation" gives "cell".
		assertEquals("cell", site.getInstallation().getFileName());
		assertEquals("cell", find(panel, JTextField.class, "cell").getText());
		panel.exit();
	}

	/**
	 * The first component of the type whose text starts with the given text.
	 */
	private static <T extends Component> T find(Container container, Class<T> type, String text) {
		// Depth-first in component order, so the first match in that order wins, including one
		// nested inside a text field or button.
		for (Component each : container.getComponents()) {
			// The type test comes first because textOf casts anything that is not a button to
			// JTextField, and any other component would throw ClassCastException.
			if (type.isInstance(each) && textOf(each).startsWith(text)) {
				return type.cast(each);
			}
			if (each instanceof Container) {
				T found = find((Container) each, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		// Callers call a method on the result, so a missing component ends the test with a
		// NullPointerException.
		return null;
	}

	private static String textOf(Component component) {
		String text = component instanceof AbstractButton ? ((AbstractButton) component).getText() : ((JTextField) component).getText();
		// A null text becomes "", which only an empty prefix matches.
		return text == null ? "" : text;
	}
}
