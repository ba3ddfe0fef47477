package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.view.constants.errorcodes.ReportDataType;

import java.io.DataInput;
import java.io.IOException;

/**
 * Reading helpers for robot message bodies.
 */
public class RobotConsumerUtil {

	/**
	 * Reads the 4-byte extra value of an error-code message as its data type says: a Long for
	 * UNSIGNED, an Integer for SIGNED and JOINT, a Float for FLOAT, a "0x..." String for HEX, a
	 * String of up to 4 characters for STRING, and nothing (null) for NONE. All take 4 bytes.
	 */
	public static Object readValueFromStream(ReportDataType type, DataInput stream) throws IOException {
		int raw = stream.readInt();
		if (type == null) {
			return null;
		}
		switch (type) {
			case UNSIGNED:
				return raw & 0xFFFFFFFFL;
			case SIGNED:
			case JOINT:
				return raw;
			case FLOAT:
				return Float.intBitsToFloat(raw);
			case HEX:
				return "0x" + Integer.toHexString(raw).toUpperCase();
			case STRING:
				StringBuilder text = new StringBuilder();
				for (int shift = 24; shift >= 0; shift -= 8) {
					char c = (char) ((raw >>> shift) & 0xFF);
					if (c != 0) {
						text.append(c);
					}
				}
				return text.toString();
			default:
				return null;
		}
	}
}
