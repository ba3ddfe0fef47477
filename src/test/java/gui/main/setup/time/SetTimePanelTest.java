package gui.main.setup.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.domain.Settings;
import com.ur.swing.HourFormat;

import gui.main.ExitTrap;
import gui.main.URGUI;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The time page, as the program builds it: a new hour format is saved by Apply and Restart, which
 * then restarts the program (exit 0). The clock itself is not changed here.
 */
public class SetTimePanelTest {

	@Test(timeout = 30000)
	public void applyAndRestartSavesTheHourFormatAndRestarts() throws Exception {
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		final SetTimePanel[] panel = new SetTimePanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				panel[0] = URGUI.bindServices(null).get(SetTimePanel.class);
				panel[0].enter(null);
				assertFalse(panel[0].restartNowButton.isEnabled());
				panel[0].button12Hours.doClick();
				assertTrue(panel[0].restartNowButton.isEnabled());
			}
		});

		Integer status = ExitTrap.exitStatusOf(new Runnable() {
			@Override
			public void run() {
				panel[0].restartNowButton.doClick();
			}
		});

		assertEquals(Integer.valueOf(0), status);
		assertEquals(HourFormat.H12, Settings.getHourFormatChoice());
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				panel[0].exit();
			}
		});
	}
}
