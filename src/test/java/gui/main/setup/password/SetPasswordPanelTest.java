/*
 * Builds one password page for the whole class and drives it with a helper that types into named
 * password fields and presses a named button on the event thread. One test checks that a
 * mismatched confirmation leaves the general lock undefined, while a matching one sets it. The
 * other test sets a safety password and checks that changing it needs the current one. Both tests
 * share the builder, the page and the configuration directory, so whatever one test saves is still
 * there for the other.
 */
package gui.main.setup.password;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.security.PasswordManager;
import com.ur.polyscope.security.PasswordManager.Lock;

import gui.main.ComponentFinder;
import gui.main.URGUI;

import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The password page, as the program builds it, sets the passwords the program's locks check.
 */
public class SetPasswordPanelTest {

	private static Builder builder;
	private static SetPasswordPanel panel;

	@BeforeClass
	public static void buildPage() throws Exception {
		// Set before the bindings are built, so the page saves into a fresh temporary directory.
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				builder = URGUI.bindServices(null);
				panel = builder.get(SetPasswordPanel.class);
				panel.enter(null);
			}
		});
	}

	@Test
	public void theGeneralPasswordIsSetOnlyWhenBothEntriesMatch() throws Exception {
		apply(SetPasswordPanel.APPLY_NEW_SYSTEM_PASSWORD, SetPasswordPanel.NEW_SYSTEM_PASSWORD, "one",
				SetPasswordPanel.CONFIRM_SYSTEM_PASSWORD, "two");
		// Checked before the matching attempt, so this relies on no general password existing when
		// the test starts.
		assertFalse(builder.get(PasswordManager.class).isPasswordDefined(Lock.GENERAL));

		apply(SetPasswordPanel.APPLY_NEW_SYSTEM_PASSWORD, SetPasswordPanel.NEW_SYSTEM_PASSWORD, "one",
				SetPasswordPanel.CONFIRM_SYSTEM_PASSWORD, "one");
		assertTrue(builder.get(PasswordManager.class).verifyPassword(Lock.GENERAL, "one"));
	}

	@Test
	public void aSafetyPasswordIsChangedOnlyWithTheCurrentOne() throws Exception {
		// The first call sets s1 with no old-password entry. A wrong old entry must then leave s1
		// in place, and only the right one moves it to s2.
		apply(SetPasswordPanel.APPLY_NEW_SAFETY_PASSWORD, SetPasswordPanel.NEW_SAFETY_PASSWORD, "s1",
				SetPasswordPanel.CONFIRM_SAFETY_PASSWORD, "s1");
		apply(SetPasswordPanel.APPLY_NEW_SAFETY_PASSWORD, SetPasswordPanel.OLD_SAFETY_PASSWORD, "wrong",
				SetPasswordPanel.NEW_SAFETY_PASSWORD, "s2", SetPasswordPanel.CONFIRM_SAFETY_PASSWORD, "s2");
		assertTrue(builder.get(PasswordManager.class).verifyPassword(Lock.SAFETY, "s1"));

		apply(SetPasswordPanel.APPLY_NEW_SAFETY_PASSWORD, SetPasswordPanel.OLD_SAFETY_PASSWORD, "s1",
				SetPasswordPanel.NEW_SAFETY_PASSWORD, "s2", SetPasswordPanel.CONFIRM_SAFETY_PASSWORD, "s2");
		assertTrue(builder.get(PasswordManager.class).verifyPassword(Lock.SAFETY, "s2"));
	}

	/** Types each value into the field of that name, then presses the apply button. */
	private static void apply(final String button, final String... namesAndValues) throws Exception {
		// Values come in name/value pairs: even indexes are field names and odd ones the text, so
		// an odd count would throw at namesAndValues[i + 1].
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < namesAndValues.length; i += 2) {
					ComponentFinder.find(panel, JPasswordField.class, namesAndValues[i]).setText(namesAndValues[i + 1]);
				}
				ComponentFinder.find(panel, JButton.class, button).doClick();
			}
		});
	}
}
