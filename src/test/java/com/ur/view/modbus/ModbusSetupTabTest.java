/*
 * Runs the Modbus setup page against a loopback server socket that takes the place of the
 * controller. The ControllerSocket connects to it, and readUntil reads the script lines it sends.
 * The test adds a unit and a signal, then checks the save button on the Load/Save page, the
 * installation's signal and its generated script, and the add command the controller received. It
 * then changes the update frequency and the sequential mode, checks the saved gzip file, checks
 * that a name field's validator refuses a used name, and removes the unit. Each readUntil carries
 * on from where the last one stopped in the same stream, so the steps must keep their order.
 */
package com.ur.view.modbus;

import static gui.main.ComponentFinder.find;
import static gui.main.ComponentFinder.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.validation.ValidationStrategy;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.setup.LoadSaveInstallationTab;
import gui.program.ScriptGeneratorLookup;
import gui.program.services.ProgramServiceBinding;
import gui.tools.URDialogCreator;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * A unit and a signal added on the Modbus page belong to the loaded installation, the installation's
 * script adds the signal on the controller, and so does the page at once, also after a change of
 * its update frequency or the unit's sequential mode; each change lets the Load/Save page save the
 * installation; a used name is refused, and deleting the unit deletes its signals on the controller.
 */
public class ModbusSetupTabTest {

	@Test(timeout = 30000)
	public void aSignalAddedOnThePageIsOnTheControllerAtOnceAndItsNameCannotBeUsedAgain() throws Exception {
		// Port 0 takes any free port; a backlog of 1 is enough for the single connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The port must be set before the connection thread starts, as that thread uses it to
		// connect.
		System.setProperty("polyscope.controller.port", String.valueOf(server.getLocalPort()));
		// No message or state consumers are given, so nothing acts on data from the controller
		// side.
		ControllerSocket.initialize(Collections.<MessageConsumer>emptyList(), Collections.<RobotStatePackageConsumer>emptyList(), null);
		ControllerSocket.startConnectionThread(null);
		// accept blocks until the connection thread has connected; each command is then read as
		// one UTF-8 line.
		BufferedReader controller = new BufferedReader(new InputStreamReader(server.accept().getInputStream(), StandardCharsets.UTF_8));
		// accept can return before ControllerSocket counts itself as connected, so this waits for
		// that too.
		while (!ControllerSocket.isConnected()) {
			Thread.sleep(50);
		}
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		// Popups are answered OK from here on, before the page is built.
		URDialogCreator.forTestingIgnorePopups(DialogReturnValue.OK);
		// The Load/Save page comes with the installation screen, as the program builds it.
		builder.get(InstallationTreeSelector.class);
		// The save button is a private field, so it is read through reflection.
		Field saveField = LoadSaveInstallationTab.class.getDeclaredField("saveButton");
		saveField.setAccessible(true);
		JButton save = (JButton) saveField.get(builder.get(LoadSaveInstallationTab.class));
		ModbusSetupTab page = builder.get(ModbusSetupTab.class);
		ModbusSetupTab.testingIgnorePopups();
		page.enter(null);
		// Entering the page with an unchanged installation leaves nothing to save.
		assertFalse(save.isEnabled());

		named(page, ModbusSetupTab.ADD_MODBUS_UNIT).doClick();
		named(page, ModbusSetupTab.ADD_MODBUS_SIGNAL).doClick();
		assertTrue(save.isEnabled());
		// Saving here disables the button again, so the check after the advanced options toggle
		// can tell that the rebuild changed nothing.
		save.doClick();

		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		List<ModbusSignal> signals = installation.getModbusInterface().getModbusSignals();
		assertEquals(1, signals.size());
		ScriptWriter writer = new ScriptWriter();
		installation.getModbus().generateScriptCodeForAdding(writer, builder.get(ScriptGeneratorLookup.class));
		String script = writer.generateScript();
		assertTrue(script, script.contains("modbus_add_signal(\"0.0.0.0\", "));
		String name = signals.get(0).getName();
		// Skips any earlier lines; if the line never comes, the 30-second timeout fails the test.
		readUntil(controller, "modbus_add_signal(\"0.0.0.0\", 255, 0, 0, \"" + name + "\", False)");

		// Showing the advanced options rebuilds the page, which changes nothing.
		named(page, ModbusSetupTab.ADVANCED_OPTIONS).doClick();
		assertFalse(save.isEnabled());
		// The update frequency box is found as the first combo box whose first item is an Integer,
		// and set to 5.
		first(page, JComboBox.class, box -> box.getItemAt(0) instanceof Integer).setSelectedItem(5);
		readUntil(controller, "modbus_set_signal_update_frequency(\"" + name + "\", 5)");
		assertTrue(save.isEnabled());
		// The sequential mode checkbox is found through the class of its action.
		first(page, JCheckBox.class, box -> box.getAction() instanceof ModbusSetupTab.SequentialModeToggleActionListener).doClick();
		// Turning on sequential mode sends the add command again, now with True as its last
		// argument.
		readUntil(controller, "modbus_add_signal(\"0.0.0.0\", 255, 0, 0, \"" + name + "\", True)");
		save.doClick();
		File file = new File(installation.getDirectory(), installation.getFileName() + ".installation");
		// The installation file is gzip-compressed; the "\A" delimiter makes the scanner's one
		// token the whole file.
		String saved = new Scanner(new GZIPInputStream(new FileInputStream(file)), "UTF-8").useDelimiter("\\A").next();
		assertTrue(saved, saved.contains("sequentialMode=\"true\"") && saved.contains("updateFrequency=\"5\""));

		// A second signal's name field, as its keyboard does, refuses the first signal's name.
		named(page, ModbusSetupTab.ADD_MODBUS_SIGNAL).doClick();
		// The first signal name field on the page has a validation strategy stored as a client
		// property; it is asked about the name the second signal was given.
		JTextField first = find(page, JTextField.class, ModbusSetupTab.MODBUS_SIGNAL_NAME);
		String second = installation.getModbusInterface().getModbusSignals().get(1).getName();
		assertFalse(((ValidationStrategy) first.getClientProperty(TextFieldUtils.VALIDATION_STRATEGY)).isValid(second));

		named(page, ModbusSetupTab.REMOVE_MODBUS_UNIT).doClick();
		// Deleting the unit sends a delete command for the signal it held.
		readUntil(controller, "modbus_delete_signal(\"" + name + "\")");
		server.close();
	}

	/**
	 * Discards lines until one equals the expected line after trimming; the loop body is empty on
	 * purpose, since all the work is in the condition.
	 */
	private static void readUntil(BufferedReader controller, String line) throws Exception {
		while (!controller.readLine().trim().equals(line)) {
		}
	}

	/**
	 * Matches a button by its component name or by the "InternalName" value of its action; &&
	 * binds tighter than ||, so the action is only read when it is not null. Throws an
	 * AssertionError naming the button instead of returning null.
	 */
	private static AbstractButton named(Container container, String name) {
		AbstractButton found = first(container, AbstractButton.class, button -> name.equals(button.getName())
			|| button.getAction() != null && name.equals(button.getAction().getValue("InternalName")));
		if (found == null) {
			throw new AssertionError("no " + name);
		}
		return found;
	}
}
