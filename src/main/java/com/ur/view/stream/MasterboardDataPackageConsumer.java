/*
 * Decodes the masterboard data package into the shared RobotState's digital, analog, power and
 * safety fields. It also reads the Euromap67 fields when the package flags that hardware as
 * present, so the returned length depends on that flag.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.SafetyMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class MasterboardDataPackageConsumer implements RobotStatePackageConsumer {

	private RobotState robotState;
	/**
	 * Fixed part: two ints (8), four range and domain bytes (4), four doubles (32), four floats
	 * (16) and the safety and reduced-mode bytes (2), 62 in all.
	 */
	private static final int SIZE_IN_BYTES = 62;
	private static final int EUROMAP67_SIZE_IN_BYTES = 16;

	@Override
	public RobotStatePackageType getPackageType() {
		return RobotStatePackageType.MASTERBOARD_DATA;
	}

	public int consume(DataInput stream, int messageLength) throws IOException {
		int messageOffset = 0;
		robotState.setDigitalIn(stream.readInt());
		robotState.setDigitalOut(stream.readInt());
		robotState.analogInputRange[0] = stream.readByte();
		robotState.analogInputRange[1] = stream.readByte();
		robotState.analogIn[0] = stream.readDouble();
		robotState.analogIn[1] = stream.readDouble();
		robotState.analogOutputDomain[0] = stream.readByte();
		robotState.analogOutputDomain[1] = stream.readByte();
		robotState.analogOut[0] = stream.readDouble();
		robotState.analogOut[1] = stream.readDouble();
		robotState.masterTemperature = stream.readFloat();
		robotState.robotVoltage48V = stream.readFloat();
		robotState.robotCurrent = stream.readFloat();
		robotState.masterIOCurrent = stream.readFloat();
        robotState.masterSafetyState = SafetyMode.byId(stream.readByte());
		// Any positive byte counts as reduced mode.
		robotState.reducedModeActive = stream.readByte() > 0;
		messageOffset += SIZE_IN_BYTES;

		int isEuromapHardwarePresent = stream.readByte();
		messageOffset++;
		// Only the value 1 reads the 16-byte Euromap block; otherwise those fields keep whatever
		// they held before.
		if(isEuromapHardwarePresent == 1){
			robotState.setEuromapInput(stream.readInt());
			robotState.setEuromapOutput(stream.readInt());
			robotState.euromap24V_voltage = stream.readFloat();
			robotState.euromap24V_current = stream.readFloat();
			messageOffset += EUROMAP67_SIZE_IN_BYTES;
		}

		// skip the remaining trailing bytes of the package
		stream.skipBytes(6);
		messageOffset+=6;

		// Without Euromap: 62 + 1 + 6 = 69; with it: 62 + 1 + 16 + 6 = 85.
		return messageOffset;
	}

	public void initialize(RobotState robotState) {
		this.robotState = robotState;
	}

}
