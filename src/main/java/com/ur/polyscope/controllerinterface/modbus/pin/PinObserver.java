package com.ur.polyscope.controllerinterface.modbus.pin;

/**
 * Told when a pin comes, goes, is renamed or changes type.
 */
public interface PinObserver {

	void added(Pin<?> pin);

	void removed(Pin<?> pin);

	void nameChanged(Pin<?> pin, String oldName, String newName);

	void typeChanged(Pin<?> pin);
}
