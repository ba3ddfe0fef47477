/*
 * Parses a global variables setup payload, which is a two-byte start index followed by variable
 * names, one per line. Each step adds the name's length plus one for its terminator to offset, and
 * reading stops at the payload length.
 */
package com.ur.view.variables;

import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GlobalVariablesSetupMessage extends ProgramMessage implements VariableMessageConsumer.Parser {

  public int startIndex = 0;
  public List<String> variableNames;

  public GlobalVariablesSetupMessage(long timestamp) {
    super(timestamp);
    this.variableNames = new ArrayList<>();
  }

  @Override
  public GlobalVariablesSetupMessage parse(DataInput dataInputStream, int payloadLength) throws IOException {
    startIndex = dataInputStream.readShort();
    String line;
    for (int offset=2; offset < payloadLength; offset += line.length() + 1) {
      line = dataInputStream.readLine();
      variableNames.add(line);
    }
    return this;
  }
}
