/*
 * Decodes the body of a runtime-exception robot message. Two ints give the script line and column,
 * which are stored as a ScriptPosition in extraData, and the remaining bytes become the message
 * text. initialize does nothing and sendNotification always returns true.
 */
package com.ur.view.runtimeexception;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import java.io.DataInput;
import java.io.IOException;

public class RuntimeExceptionMessageConsumer implements RobotMessageConsumer {
    public RuntimeExceptionMessageConsumer() {
    }


    public void initialize(RobotState robotStateToEditHere) {
    }

    public boolean sendNotification() {
        return true;
    }

    public int consume(DataInput stream, int messageLength, RobotMessage robotMessage) throws IOException {
        int lineNumber = stream.readInt();
        int columnNumber = stream.readInt();
        robotMessage.extraData = new ScriptWriter.ScriptPosition(lineNumber, columnNumber);
        // Subtracts the 8 bytes of the two ints already read, so a messageLength of 20 leaves 12
        // text bytes.
        robotMessage.message = this.readString(stream, messageLength - 8);
        return messageLength;
    }


    private String readString(DataInput dataInputStream, int len) throws IOException {
        byte[] data = new byte[len];
        dataInputStream.readFully(data, 0, len);
        // Decodes with the platform default charset.
        return new String(data);
    }
}
