package com.ur.view.constants.comm;

/**
 * Kind of value that a REQUEST_VALUE message asks the user for; NONE (8) is a popup.
 */
public enum RequestValueType {
	BOOLEAN(0),
	INTEGER(1),
	FLOAT(2),
	STRING(3),
	POSE(4),
	JOINTVECTOR(5),
	WAYPOINT(6),
	NONE(8);

	private final int id;

	RequestValueType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static RequestValueType byId(int id) {
		for (RequestValueType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
