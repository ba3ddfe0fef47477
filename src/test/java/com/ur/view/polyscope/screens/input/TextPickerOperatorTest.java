package com.ur.view.polyscope.screens.input;

import static org.junit.Assert.assertEquals;

import gui.main.URGUI;
import gui.main.setup.password.SetPasswordPanel;

import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;

/**
 * The Jemmy driver of the on-screen keyboard types into a field of a real screen (the password
 * page) the way a user does: tap the field, tap the keys, tap OK.
 */
public class TextPickerOperatorTest {

	@Test(timeout = 30000)
	public void typesIntoAPasswordFieldThroughTheOnScreenKeyboard() throws Exception {
		System.setProperty("urgui.configuration.dir", Files.createTempDirectory("urgui").toString());
		// The keyboard is a modal dialog opened by the tap, so taps are real mouse events.
		JemmyProperties.setCurrentDispatchingModel(JemmyProperties.ROBOT_MODEL_MASK);
		final JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SetPasswordPanel page = URGUI.bindServices(null).get(SetPasswordPanel.class);
				page.enter(null);
				frame[0] = new JFrame("password page");
				frame[0].add(page);
				frame[0].pack();
				frame[0].setVisible(true);
			}
		});
		JTextComponentOperator field = new JTextComponentOperator(new JFrameOperator(frame[0]), new org.netbeans.jemmy.ComponentChooser() {
			public boolean checkComponent(java.awt.Component component) {
				return SetPasswordPanel.NEW_SYSTEM_PASSWORD.equals(component.getName());
			}

			public String getDescription() {
				return SetPasswordPanel.NEW_SYSTEM_PASSWORD;
			}
		});

		new TextPickerOperator(field).type("abc");

		assertEquals("abc", new String(((JPasswordField) field.getSource()).getPassword()));
	}
}
