/*
 * Decodes the fixed-layout robot-mode package from the controller's state stream into the shared
 * RobotState supplied by initialize. Each call overwrites the mode, stop, program and speed
 * fields.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.runtime.ControlMode;
import com.ur.view.constants.runtime.SpeedMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class RobotModeDataPackageConsumer implements RobotStatePackageConsumer {
  private RobotState robotState;

  @Override
  public RobotStatePackageType getPackageType() {
    return RobotStatePackageType.ROBOT_MODE_DATA;
  }

  /**
   * Bytes read per package: 8 (long) + 7 booleans + 1 mode byte + 1 control byte + 3 doubles of 8
   * + 1 speed byte = 42, returned whatever messageSize says.
   */
  private static final int SIZE_IN_BYTES = 42;

  @Override
  public int consume(DataInput stream, int messageSize) throws IOException {
    // initialize must have run first; while robotState is still null, this first write throws a
    // NullPointerException.
    robotState.timestamp = stream.readLong();
    stream.readBoolean(); // flag not used here
    robotState.real = stream.readBoolean();
    robotState.robotPowerOn = stream.readBoolean();
    robotState.emergencyStopped = stream.readBoolean();
    robotState.securityStopped = stream.readBoolean();
    robotState.programRunning = stream.readBoolean();
    robotState.programPaused = stream.readBoolean();

    int modeIndex = stream.readByte();

    // readByte is signed, so ids above 127 arrive negative; adding 256 restores the unsigned
    // value, e.g. -3 becomes 253.
    if (modeIndex < 0) {
      modeIndex = modeIndex + 256;
    }

    robotState.robotMode = RobotMode.byId(modeIndex);
    robotState.controlMode = ControlMode.byId(stream.readByte());
    robotState.speedFraction = stream.readDouble();
    robotState.speedScaling = stream.readDouble();
    robotState.speedFractionLimit = stream.readDouble();
    robotState.speedMode = SpeedMode.byId(stream.readByte());

    return SIZE_IN_BYTES;
  }

  @Override
  public void initialize(final RobotState robotState) {
    this.robotState = robotState;
  }
}
