package com.ur.view.serialnumber;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.main.URGUI;
import gui.tools.LanguagePack;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The serial number screen, as the program builds it, for a robot of no type yet: the type is
 * picked, and OK (which names the robot after its serial number) is offered only for a serial
 * number of that type. OK itself is not pressed here, as it renames the machine.
 */
public class SerialNumberScreenTest {

	@Test(timeout = 30000)
	public void okIsOfferedOnlyForASerialNumberOfThePickedType() throws Exception {
		// No controller configuration there, so the robot has no type yet.
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		final SerialNumberScreen[] screen = new SerialNumberScreen[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				screen[0] = URGUI.bindServices(null).get(SerialNumberScreen.class);
				JFrame frame = new JFrame();
				frame.setSize(1024, 768);
				frame.add(screen[0]);
				frame.setVisible(true);
				screen[0].enter(null);

				button(screen[0], "UR5").doClick();
				// A G3 UR5 serial number is 201Y35 and four digits.
				for (char each : "201635123".toCharArray()) {
					button(screen[0], String.valueOf(each)).doClick();
				}
				assertFalse(button(screen[0], LanguagePack.getText("OK")).isEnabled());
				button(screen[0], "4").doClick();
				assertTrue(button(screen[0], LanguagePack.getText("OK")).isEnabled());

				button(screen[0], "UR10").doClick();
				assertFalse(button(screen[0], LanguagePack.getText("OK")).isEnabled());
				frame.dispose();
			}
		});
	}

	private static AbstractButton button(Component root, String text) {
		if (root instanceof AbstractButton && text.equals(((AbstractButton) root).getText())) {
			return (AbstractButton) root;
		}
		if (root instanceof Container) {
			for (Component each : ((Container) root).getComponents()) {
				AbstractButton found = button(each, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
