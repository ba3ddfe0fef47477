/*
 * Decodes the tool-data package into the shared RobotState set by initialize. It fills the tool's
 * analog-input slots, voltages, current, temperature and tool mode.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.JointMode;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
class ToolDataPackageConsumer implements RobotStatePackageConsumer {
  private RobotState robotState;

  @Override
  public RobotStatePackageType getPackageType() {
    return RobotStatePackageType.TOOL_DATA;
  }

  /**
   * Bytes read: 2 range bytes + 2 doubles of 8 + 1 float of 4 + 1 output byte + 2 floats of 4 + 1
   * mode byte = 32.
   */
  private static final int SIZE_IN_BYTES = 32;

  @Override
  public int consume(DataInput stream, int messageSize) throws IOException {
    // Only indices 2 and 3 are written, so the arrays need a length of at least 4, and slots 0 and
    // 1 are left untouched.
    robotState.analogInputRange[2] = stream.readByte();
    robotState.analogInputRange[3] = stream.readByte();
    robotState.analogIn[2] = stream.readDouble();
    robotState.analogIn[3] = stream.readDouble();
    robotState.toolVoltage48V = stream.readFloat();
    robotState.toolOutputVoltage = stream.readByte();
    robotState.toolCurrent = stream.readFloat();
    robotState.toolTemperature = stream.readFloat();

    // The signed byte is mapped back to 0..255 before lookup, e.g. -1 becomes 255.
    int toolMode = stream.readByte();
    if (toolMode < 0) {
      toolMode = toolMode + 256;
    }
    robotState.toolMode = JointMode.byId(toolMode);

    return SIZE_IN_BYTES;
  }

  @Override
  public void initialize(final RobotState robotState) {
    this.robotState = robotState;
  }
}
