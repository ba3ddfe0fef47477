/*
 * Builds the language page from the program's bindings inside a shown frame and selects the us
 * language. It then presses Apply and Restart through ExitTrap, which returns the exit status seen
 * during the click. Afterwards the saved language and units are read back from Settings.
 */
package gui.main.setup.languageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.swing.units.UnitType;

import gui.main.ExitTrap;
import gui.main.URGUI;

import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The language page, as the program builds it: a new language is saved with its units only by
 * Apply and Restart, which then restarts the program (exit 0).
 */
public class LanguageSelectPanelTest {

	@Test(timeout = 30000)
	public void applyAndRestartSavesTheChosenLanguageAndRestarts() throws Exception {
		// Anything the restart saves lands in a fresh temporary configuration directory.
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		final LanguageSelectPanel[] panel = new LanguageSelectPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				panel[0] = URGUI.bindServices(null).get(LanguageSelectPanel.class);
				JFrame frame = new JFrame();
				frame.add(panel[0]);
				frame.pack();
				frame.setVisible(true);
				panel[0].enter(null);
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Before any change the restart button is disabled; choosing the language must
				// also select the US units radio button and enable restart.
				assertFalse(panel[0].restartNowButton.isEnabled());
				panel[0].languageSelectorComboBox.setSelectedItem(SupportedLanguage.us);
				assertTrue(panel[0].radioUnitsUS.isSelected());
				assertTrue(panel[0].restartNowButton.isEnabled());
			}
		});

		// The click runs on the test thread through ExitTrap rather than inside invokeAndWait; 0
		// is the status expected for a restart.
		Integer status = ExitTrap.exitStatusOf(new Runnable() {
			@Override
			public void run() {
				panel[0].restartNowButton.doClick();
			}
		});

		assertEquals(Integer.valueOf(0), status);
		assertEquals(SupportedLanguage.us, Settings.getLanguage());
		assertEquals(UnitType.US, Settings.getUnits());
	}
}
