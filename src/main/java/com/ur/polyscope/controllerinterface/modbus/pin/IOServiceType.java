package com.ur.polyscope.controllerinterface.modbus.pin;

/**
 * Kind of value of a pin or register.
 */
public enum IOServiceType {
	DIGITAL,
	ANALOG,
	INTEGER,
	BOOLEAN,
	FLOAT,
	UNKNOWN
}
