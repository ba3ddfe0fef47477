package com.ur.view.constants.modbus;

/**
 * Kind of a Modbus signal. The ids are those of the signal-type menu, minus one.
 */
public enum ModbusType {
	UNDEFINED(-1),
	DIGITAL_INPUT(0),
	DIGITAL_OUTPUT(1),
	REGISTER_INPUT(2),
	REGISTER_OUTPUT(3);

	private final int id;

	ModbusType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static ModbusType byId(int id) {
		for (ModbusType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
