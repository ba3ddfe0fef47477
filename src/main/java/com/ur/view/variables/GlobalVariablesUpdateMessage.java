/*
 * Parses a global variables update payload into display strings. The payload starts with a
 * two-byte unsigned start index, followed by entries. Each entry is a one-byte type id, the typed
 * value, and one trailing byte that is read and discarded. parseInternal decodes one value by type
 * and returns its text with the number of bytes it consumed, recursing for list elements.
 */
package com.ur.view.variables;

import com.ur.util.KeyValue;
import com.ur.util.logging.Log;
import com.ur.view.constants.runtime.RuntimeVariableType;

import java.io.DataInput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class GlobalVariablesUpdateMessage extends ProgramMessage implements VariableMessageConsumer.Parser {

  public int start_index;
  public ArrayList<String> values = new ArrayList<>();

  public GlobalVariablesUpdateMessage(long timestamp) {
    super(timestamp);
  }

  @Override
  public GlobalVariablesUpdateMessage parse(DataInput dataInputStream, int payloadLength) throws IOException {

    if (payloadLength < 2) {
      Log.error("Not a valid GlobalVariableUpdateMessage");
      return null;
    } else {
      start_index = dataInputStream.readUnsignedShort();

      int offset = 2;
      while (offset < payloadLength) {
        RuntimeVariableType type = RuntimeVariableType.byId(dataInputStream.readByte());
        KeyValue<Integer, String> value = parseInternal(dataInputStream, type);

        dataInputStream.readByte();

        // The type byte and trailing byte are added to the value size, so an INT entry advances
        // offset by 1 + 4 + 1 = 6.
        offset += value.first + 2;
        values.add(value.second);
      }
      return this;
    }
  }

  /**
   * Returns the bytes consumed after the type id, paired with the formatted text. NONE consumes
   * nothing and gives a null text.
   */
  KeyValue<Integer, String> parseInternal(DataInput dataInputStream, RuntimeVariableType type) throws IOException {

    int offset = 0;
    String value = null;

    switch (type) {
      case NUM:
      case FLOAT: {
        // Floats print with five decimals in the English locale, so 1.5 becomes 1.50000 with a
        // dot, whatever the default locale.
        value = String.format(Locale.ENGLISH, "%.5f", dataInputStream.readFloat());
        offset += 4;
      }
      break;
      case INT: {
        value = String.valueOf(dataInputStream.readInt());
        offset += 4;
      }
      break;
      case BOOL: {
        value = dataInputStream.readByte() != 0 ? "True" : "False";
        offset += 1;
      }
      break;
      case VAR_STRING:
      case CONST_STRING: {
        int length = dataInputStream.readUnsignedShort();
        offset += 2;
        byte[] bytes = new byte[length];
        dataInputStream.readFully(bytes);
        value = new String(bytes, "UTF-8");
        // Control characters are escaped and the text is quoted, so a, newline, b displays as
        // "a\nb" including the quotes.
        value = value.replace("\t", "\\t");
        value = value.replace("\b", "\\b");
        value = value.replace("\n", "\\n");
        value = value.replace("\r", "\\r");
        value = value.replace("\f", "\\f");

        value = "\"" + value + "\"";
        offset += length;
      }
      break;
      case POSE: {
        StringBuilder sb = new StringBuilder(64);
        sb.append("p[");
        for (int i = 0; i < 5; ++i) {
          sb.append(String.format(Locale.ENGLISH, "%.5f", dataInputStream.readFloat())).append(", ");
        }
        sb.append(String.format(Locale.ENGLISH, "%.5f", dataInputStream.readFloat())).append(']');
        value = sb.toString();
        // Six four-byte floats were read.
        offset += 24;
      }
      break;
      case LIST: {
        int length = dataInputStream.readShort();
        offset += 2;
        StringBuilder sb = new StringBuilder(64);
        sb.append("[");

        for (int i = 0; i < length; ++i) {
          RuntimeVariableType subtype = RuntimeVariableType.byId(dataInputStream.readByte());
          KeyValue<Integer, String> subvalue = parseInternal(dataInputStream, subtype);
          sb.append(subvalue.second);
          if (i < length - 1) {
            sb.append(", ");
          }
          // Each element counts its own type byte, and elements have no trailing byte. A list of
          // two INTs therefore consumes 2 + 2 × (1 + 4) = 12 bytes.
          offset += 1 + subvalue.first;
        }
        sb.append(']');  // the ] ends up right after the last value
        value = sb.toString();
      }
      break;
      case NONE:
        break;

      // Unknown types consume one byte and display a placeholder.
      default: {
        dataInputStream.readByte();  // skip one byte
        offset += 1;
        value = "<type not serializable>";
      }
    }
    return new KeyValue<>(offset, value);
  }
}
