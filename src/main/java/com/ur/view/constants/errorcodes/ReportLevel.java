package com.ur.view.constants.errorcodes;

/**
 * Severity of an error-code message.
 */
public enum ReportLevel {
	WARNING(1),
	VIOLATION(2),
	FAULT(3);

	private final int id;

	ReportLevel(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static ReportLevel byId(int id) {
		for (ReportLevel each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
