package gui.main.setup.screencalibration;

import static org.junit.Assert.assertEquals;

import gui.main.ExitTrap;
import gui.main.URGUI;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The touch calibration page, as the program builds it: four steady touches near the four targets
 * give a new calibration, which OK saves before restarting the screen (exit 10).
 */
public class TouchCalibrationPanelTest {

	@Test(timeout = 30000)
	public void fourTouchesGiveTheCalibrationThatOkSaves() throws Exception {
		File configurationDir = Files.createTempDirectory("urgui").toFile();
		System.setProperty("urgui.configuration.dir", configurationDir.getPath());
		boolean markerExisted = new File("/tmp/restart_X").exists();
		final TouchCalibrationPanel[] panel = new TouchCalibrationPanel[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				panel[0] = URGUI.bindServices(null).get(TouchCalibrationPanel.class);
				panel[0].setSize(800, 600);
				panel[0].enter(null);
				// The touches land 8 px right of the targets at (100,100), (700,100), (100,500), (700,500).
				int[][] touches = { { 108, 100 }, { 708, 100 }, { 108, 500 }, { 708, 500 } };
				long when = System.currentTimeMillis();
				for (int[] each : touches) {
					panel[0].dispatchEvent(new MouseEvent(panel[0], MouseEvent.MOUSE_PRESSED, when, InputEvent.BUTTON1_DOWN_MASK, each[0], each[1], 1, false, MouseEvent.BUTTON1));
					when += 400;
					panel[0].dispatchEvent(new MouseEvent(panel[0], MouseEvent.MOUSE_RELEASED, when, 0, each[0], each[1], 1, false, MouseEvent.BUTTON1));
				}
			}
		});

		Integer status = ExitTrap.exitStatusOf(new Runnable() {
			public void run() {
				for (Component each : panel[0].getComponents()) {
					if (each instanceof JButton && LanguagePack.getTextResource().OK().equals(((JButton) each).getText())) {
						((JButton) each).doClick();
					}
				}
			}
		});

		assertEquals(Integer.valueOf(10), status);
		Properties saved = new Properties();
		InputStream in = new FileInputStream(new File(configurationDir, TouchCalibrationConfig.CALIBRATION_FILE));
		saved.load(in);
		in.close();
		// Without a saved calibration the X range is 77..961 over 800 px, so 8 px is 8.84 units.
		assertEquals("86", saved.getProperty(TouchCalibrationConfig.MIN_X_KEY));
		assertEquals("970", saved.getProperty(TouchCalibrationConfig.MAX_X_KEY));
		assertEquals("97", saved.getProperty(TouchCalibrationConfig.MIN_Y_KEY));
		if (!markerExisted) {
			new File("/tmp/restart_X").delete();
		}
	}
}
