package com.ur.view.constants.runtime;

/**
 * Type byte of a value in a GLOBAL_VARIABLES_UPDATE message.
 */
public enum RuntimeVariableType {
	NONE(0),
	CONST_STRING(3),
	VAR_STRING(4),
	POSE(12),
	BOOL(13),
	NUM(14),
	INT(15),
	FLOAT(16),
	LIST(17);

	private final int id;

	RuntimeVariableType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static RuntimeVariableType byId(int id) {
		for (RuntimeVariableType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
