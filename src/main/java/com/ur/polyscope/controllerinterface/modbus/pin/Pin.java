package com.ur.polyscope.controllerinterface.modbus.pin;

import com.ur.polyscope.viewfacade.NamedEntity;

/**
 * An input or output of the robot that programs read or set: a digital or analog I/O, a register,
 * a Modbus signal...
 *
 * @param <V> the type of its value
 */
public interface Pin<V> extends NamedEntity {

	V getValue();

	IOServiceType getValueType();

	/**
	 * The number of the pin among those of its kind.
	 */
	int getPin();

	boolean isInput();

	/**
	 * True if nothing (no user name, no output action) is assigned to the pin.
	 */
	boolean isUnassigned();

	String getDefaultName();

	/**
	 * The name as stored in programs.
	 */
	String getDefinedName();

	String getUserDefinedName();

	String getDisplayName();

	String getShortName();

	OutputPinAction getOutputAction();

	/**
	 * Script code that reads the pin's value.
	 */
	String generateGetterScriptCode();

	/**
	 * Script code that sets the pin to the value given in script form.
	 */
	String generateSetterScriptCode(String value);
}
