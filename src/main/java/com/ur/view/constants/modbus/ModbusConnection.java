package com.ur.view.constants.modbus;

/**
 * Connection status of a Modbus signal, as modbus info messages report it.
 */
public enum ModbusConnection {
	DISCONNECTED(0),
	CONNECTING(1),
	CONNECTION_OK(2),
	EXCEPTION_ILLEGAL_FUNCTION_CODE(3),
	EXCEPTION_ILLEGAL_DATA_ACCESS(4),
	EXCEPTION_ILLEGAL_DATA_VALUE(5),
	EXCEPTION_SERVER_FAILURE(6),
	EXCEPTION_ACKNOWLEDGE(7),
	EXCEPTION_SERVER_BUSY(8),
	EXCEPTION_GATEWAY_PROBLEM(9),
	EXCEPTION_GATEWAY_PROBLEM_TARGET_FAILURE(10);

	private final int id;

	ModbusConnection(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static ModbusConnection byId(int id) {
		for (ModbusConnection each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
