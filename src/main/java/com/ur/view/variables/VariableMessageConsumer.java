/*
 * Consumes program state messages by reading an eight-byte timestamp and a one-byte subtype, then
 * choosing a message object for that subtype. The message parses the rest of the payload, and the
 * result goes to the matching method on the injected VariablesStateCallback. Each message class is
 * its own parser, so getMessageParser creates a fresh message for every incoming packet.
 */
package com.ur.view.variables;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.ProgramStateMessageType;

import java.io.DataInput;
import java.io.IOException;

import javax.inject.Inject;

public class VariableMessageConsumer implements MessageConsumer {

  private int prevMessageType = -1;
  private VariablesStateCallback messageListener;

  @Inject
  private VariableMessageConsumer(VariablesStateCallback messageListener) {
    this.messageListener = messageListener;
  }

  @Override
  public MessageType getPackageType() {
    return MessageType.PROGRAM_STATE_MESSAGE;
  }

  /**
   * Returns messageLength when a message was handled, and 0 when it is too short or its subtype
   * has no parser.
   */
  public int consume(DataInput dataInputStream, int messageLength) throws IOException {
    int offset;
    if (messageLength < 9) {
      Log.error("PROGRAM_STATE_MESSAGE is invalid");
      return 0;
    } else {
      // The nine header bytes are the timestamp (8) and subtype (1), so a 40-byte message leaves
      // 31 bytes for the parser.
      offset = 9;

      long timestamp = dataInputStream.readLong();
      int subtype = dataInputStream.readByte();
      int parsed_subtype = subtype;
      ProgramStateMessageType psSubtype = ProgramStateMessageType.byId(subtype);

      Parser parser = getMessageParser(timestamp, psSubtype);
      if (parser == null) {
        Log.error("Unknown program message subtype " + parsed_subtype + " (previous message type was " + prevMessageType + ")");
        return 0;
      }
      ProgramMessage message = parser.parse(dataInputStream, messageLength - offset);
      handleProgramMessage(message, psSubtype);
    }
    return messageLength;
  }

  private Parser getMessageParser(long timestamp, ProgramStateMessageType subtype) {
    switch (subtype) {
      case GLOBAL_VARIABLES_SETUP:
        return new GlobalVariablesSetupMessage(timestamp);
      case GLOBAL_VARIABLES_UPDATE:
        return new GlobalVariablesUpdateMessage(timestamp);
      case VARIABLE_UPDATE:
        return new VariableUpdateMessage(timestamp);
    }
    // Subtypes without a case here give null, which consume logs and reports as 0.
    return null;
  }

  /**
   * The same subtype chose the parser, so each cast matches the object getMessageParser created.
   */
  private void handleProgramMessage(ProgramMessage programMessage, ProgramStateMessageType type) {
    switch (type) {
      case GLOBAL_VARIABLES_SETUP:
        messageListener.handleGlobalVariablesSetupMessage((GlobalVariablesSetupMessage) programMessage);
        break;
      case GLOBAL_VARIABLES_UPDATE:
        messageListener.handleGlobalVariablesUpdateMessage((GlobalVariablesUpdateMessage) programMessage);
        break;
      case VARIABLE_UPDATE:
        messageListener.handleVariableUpdateMessage((VariableUpdateMessage) programMessage);
        break;
    }
  }

  public void initialize(RobotState robotStateToEditHere) {
  }

  interface Parser {

    ProgramMessage parse(DataInput dataInputStream, int message_length) throws IOException;
  }
}
