/*
 * Parses a single variable update made of a length-prefixed UTF-8 key followed by a value that
 * takes every remaining payload byte.
 */
package com.ur.view.variables;

import java.io.DataInput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VariableUpdateMessage extends ProgramMessage implements VariableMessageConsumer.Parser {
  public String key;
  public String value;

  public VariableUpdateMessage(long timestamp) {
    super(timestamp);
  }

  @Override
  public VariableUpdateMessage parse(DataInput dataInputStream, int payload_length) throws IOException {

    // Key length is one unsigned byte, so a key holds 0 to 255 bytes. The bytes are decoded as UTF-8.
    int key_length = dataInputStream.readUnsignedByte();
    int offset = 1;
    byte [] keydata = new byte[key_length];
    for (int i = 0; i < keydata.length; i++) {
      keydata[i] = dataInputStream.readByte();
      offset++;
    }
    // Protects the array size below, which would be negative if the key were longer than the
    // payload.
    if (payload_length < offset) {
      throw new IOException("Variable update message shorter than its key length");
    }
    // Everything after the key is the value. With a payload of 10 and a 4-byte key, offset is 5,
    // so 5 value bytes are read.
    byte [] extradata = new byte[payload_length-offset];
    for (int i = 0; i < extradata.length; i++) {
      extradata[i] = dataInputStream.readByte();
      offset++;
    }

    key = new String(keydata, StandardCharsets.UTF_8);
    value = new String(extradata, StandardCharsets.UTF_8);

    return this;
  }
}
