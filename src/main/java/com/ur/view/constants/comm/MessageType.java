package com.ur.view.constants.comm;

/**
 * Type byte of a message from the controller; it selects the MessageConsumer.
 */
public enum MessageType {
	ROBOT_STATE(16),
	ROBOT_MESSAGE(20),
	PROGRAM_STATE_MESSAGE(25),
	MODBUS_INFO_MESSAGE(30),
	HMC_REPLY(35);

	private final int id;

	MessageType(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * The constant with the given wire id, or null for an id that no constant has.
	 */
	public static MessageType byId(int id) {
		for (MessageType each : values()) {
			if (each.id == id) {
				return each;
			}
		}
		return null;
	}
}
