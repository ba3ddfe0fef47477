/*
 * Reads the fixed-size body of a safety mode message into a RobotMessage: the safety mode, the
 * error code (raw and looked up), its argument and report level, then an extra value decoded by
 * the declared data type. It keeps no state, so initialize does nothing.
 */
package com.ur.polyscope.controllerinterface.robotmessage;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.ReportDataType;
import com.ur.view.constants.errorcodes.ReportLevel;

import java.io.DataInput;
import java.io.IOException;

/**
 * SAFETY_MODE body (21 bytes): u8 safety mode, int error code, int error argument, int report
 * level, int report data type, 4-byte value.
 */
public class SafetyModeMessageConsumer implements RobotMessageConsumer {

	/**
	 * 1 byte of mode, four ints of 4 bytes, then a 4-byte value: 1 + 16 + 4 = 21.
	 */
	private static final int SIZE_IN_BYTES = 21;

	@Override
	public void initialize(RobotState robotState) {
	}

	@Override
	public boolean sendNotification() {
		return true;
	}

	@Override
	public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
		robotMessage.safetyMode = SafetyMode.byId(stream.readUnsignedByte());
		// The raw code is kept because the message text falls back to it when errorCode is null.
		robotMessage.rawErrorCode = stream.readInt();
		robotMessage.errorCode = ErrorCode.byId(robotMessage.rawErrorCode);
		robotMessage.errorArgument = stream.readInt();
		robotMessage.warningLevel = ReportLevel.byId(stream.readInt());
		ReportDataType dataType = ReportDataType.byId(stream.readInt());
		// Four bytes are read even for a null or NONE type, so the body stays 21 bytes.
		robotMessage.extraData = RobotConsumerUtil.readValueFromStream(dataType, stream);
		// Returns the fixed size, not messageLength.
		return SIZE_IN_BYTES;
	}
}
