package com.ur.polyscope.controllerinterface.modbus.pin;

/**
 * A pin (see Pin) whose output value the controller sets by itself when a program starts or stops.
 */
public interface ModifiablePin<V> {

	void setOutputAction(OutputPinAction action);

	/**
	 * True if the output follows the program: high while it runs, low otherwise.
	 */
	boolean getProgramStateMode();

	void setProgramStateMode(boolean programStateMode);

	boolean getPreserveStateAtProgramStop();

	void setPreserveStateAtProgramStop(boolean preserveState);

	/**
	 * The value set at program stop when the state is not preserved.
	 */
	boolean getValueForProgramStop();

	void setValueForProgramStop(boolean value);
}
