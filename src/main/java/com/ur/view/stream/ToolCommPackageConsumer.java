/*
 * Decodes the tool-communication package into a new ToolCommInfo and hands it to the injected
 * model source. It does not write into the shared RobotState the way RobotModeDataPackageConsumer
 * does.
 */
package com.ur.view.stream;

import com.ur.monitor.model.ToolCommInfo;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class ToolCommPackageConsumer extends AbstractRobotStatePackageConsumer {
  @Inject
  public ToolCommPackageConsumer(final ToolCommInfoModelSource toolCommInfoModelSource) {
    super(RobotStatePackageType.TOOL_COMM_INFO);

    this.toolCommInfoModelSource = toolCommInfoModelSource;
  }

  /**
   * Bytes read: 1 boolean + 3 ints of 4 + 2 floats of 4 = 21, returned whatever messageSize says.
   */
  private static final int SIZE_IN_BYTES = 21;
  private ToolCommInfoModelSource toolCommInfoModelSource;

  @Override
  public int consume(DataInput stream, int messageSize) throws IOException {
    boolean isEnabled = stream.readBoolean();
    // Ids are read as full 4-byte ints here, so no sign correction is applied.
    BaudRate baudRate = BaudRate.byId(stream.readInt());
    Parity parity = Parity.byId(stream.readInt());
    StopBits stopBits = StopBits.byId(stream.readInt());
    float rx = stream.readFloat();
    float tx = stream.readFloat();

    ToolCommInfo toolCommInfo = new ToolCommInfo(isEnabled, baudRate, parity, stopBits, rx, tx);

    toolCommInfoModelSource.emit(toolCommInfo);

    return SIZE_IN_BYTES;
  }

}
