package com.ur.view.modbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.modbus.ModbusSignal;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.configuration.RobotInstallationSite;
import gui.installation.RobotInstallation;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.ScriptGeneratorLookup;
import gui.program.services.ProgramServiceBinding;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;

import org.junit.Test;

/**
 * A unit and a signal added on the Modbus page belong to the loaded installation, and the
 * installation's script adds the signal on the controller.
 */
public class ModbusSetupTabTest {

	@Test
	public void aSignalAddedToANewUnitIsAddedByTheInstallationScript() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		ModbusSetupTab page = builder.get(ModbusSetupTab.class);
		page.enter(null);

		named(page, ModbusSetupTab.ADD_MODBUS_UNIT).doClick();
		named(page, ModbusSetupTab.ADD_MODBUS_SIGNAL).doClick();

		RobotInstallation installation = builder.get(RobotInstallationSite.class).getInstallation();
		List<ModbusSignal> signals = installation.getModbusInterface().getModbusSignals();
		assertEquals(1, signals.size());
		ScriptWriter writer = new ScriptWriter();
		installation.getModbus().generateScriptCodeForAdding(writer, builder.get(ScriptGeneratorLookup.class));
		String script = writer.generateScript();
		assertTrue(script, script.contains("modbus_add_signal(\"0.0.0.0\", "));
	}

	private static AbstractButton named(Container container, String name) {
		AbstractButton found = find(container, name);
		if (found == null) {
			throw new AssertionError("no " + name);
		}
		return found;
	}

	private static AbstractButton find(Container container, String name) {
		for (Component each : container.getComponents()) {
			if (each instanceof AbstractButton) {
				Action action = ((AbstractButton) each).getAction();
				if (name.equals(each.getName()) || action != null && name.equals(action.getValue("InternalName"))) {
					return (AbstractButton) each;
				}
			}
			if (each instanceof Container) {
				AbstractButton found = find((Container) each, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
