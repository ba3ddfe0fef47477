/*
 * Drives the operational mode password page through its named fields and buttons, all within one
 * event-thread task. Each outcome is checked on the GENERAL lock of the password manager taken
 * from the same builder. The test sets a password and then tries to clear it with a wrong current
 * entry, which must leave it defined. Finally it clears the password with the right entry.
 */
package gui.main.setup.password;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.security.PasswordManager;
import com.ur.polyscope.security.PasswordManager.Lock;

import gui.main.ComponentFinder;
import gui.main.URGUI;
import gui.main.setup.password.PasswordPanel.PasswordPanelNames;

import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The operational mode password page, as the program builds it: a password is set from the new and
 * confirmed entries, and cleared again only with the current one.
 */
public class OperationalModePasswordPanelTest {

	@Test(timeout = 30000)
	public void thePasswordIsSetAndThenClearedWithTheCurrentOne() throws Exception {
		// Whatever the page saves goes into a fresh temporary configuration directory.
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Builder builder = URGUI.bindServices(null);
				OperationalModePasswordPanel page = builder.get(OperationalModePasswordPanel.class);
				page.enter(null);
				// Taken from the builder that made the page, so the checks read the manager that
				// builder provides.
				PasswordManager passwords = builder.get(PasswordManager.class);
				PasswordPanelNames names = OperationalModePasswordPanel.OPERATIONAL_MODE_PASSWORD_NAMES;

				field(page, names.newPassword).setText("op");
				field(page, names.confirmNewPassword).setText("op");
				ComponentFinder.find(page, AbstractButton.class, names.applyNewPassword).doClick();
				assertTrue(passwords.verifyPassword(Lock.GENERAL, "op"));

				field(page, names.currentPassword).setText("wrong");
				ComponentFinder.find(page, AbstractButton.class, names.clearPassword).doClick();
				assertTrue(passwords.isPasswordDefined(Lock.GENERAL));

				field(page, names.currentPassword).setText("op");
				ComponentFinder.find(page, AbstractButton.class, names.clearPassword).doClick();
				assertFalse(passwords.isPasswordDefined(Lock.GENERAL));
			}
		});
	}

	/**
	 * Looks up a password field by its component name, using the names from the page's own names
	 * holder.
	 */
	private static JPasswordField field(OperationalModePasswordPanel page, String name) {
		return ComponentFinder.find(page, JPasswordField.class, name);
	}
}
