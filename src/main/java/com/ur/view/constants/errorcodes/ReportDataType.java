package com.ur.view.constants.errorcodes;

/**
 * Kind of the 4-byte extra value of an error-code message.
 */
public enum ReportDataType {
	NONE(0),
	UNSIGNED(1),
	SIGNED(2),
	FLOAT(3),
	HEX(4),
	STRING(5),
	JOINT(6);

	private final int id;

	ReportDataType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static ReportDataType byId(int id) {
		for (ReportDataType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
