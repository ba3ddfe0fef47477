/*
 * Gives the third standard digital input a name and a pause action, saves the default
 * installation, clears every pin name and action through the I/O service, and reloads the
 * installation. The test then checks that the name finds the same pin and that its action came
 * back.
 */
package com.ur.view.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.view.io.pin.InputActionPin;
import com.ur.view.io.pin.InputPinAction;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.nio.file.Files;

import org.junit.Test;

/**
 * The name and the action given to a digital input are kept with the installation: after the
 * I/O setup is reset, loading the saved installation gives them back.
 */
public class IOServiceImplTest {

	@Test
	public void aNamedInputWithAnActionComesBackWithTheInstallation() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();
		IOService io = builder.get(IOService.class);
		// Index 2 is the third standard digital input.
		Pin<?> input = io.getStandardDigitalInputPins()[2];

		// The cast on the next line holds only if this pin is an InputActionPin; otherwise a
		// ClassCastException ends the test.
		input.setName("door");
		((InputActionPin) input).setIOPinAction(InputPinAction.PAUSE);
		site.getInstallation().save();
		// Clearing between the save and the reload means a passing check can only come from the
		// saved file.
		io.resetPinNamesAndActions();
		site.loadDefaultInstallation();

		Pin<?> named = builder.get(IOService.class).getPinWithName("door");
		// The lookup by name must return the very pin the service lists at index 2, not an equal
		// copy.
		assertSame(builder.get(IOService.class).getStandardDigitalInputPins()[2], named);
		assertEquals(InputPinAction.PAUSE, ((InputActionPin) named).getIOPinAction());
	}
}
