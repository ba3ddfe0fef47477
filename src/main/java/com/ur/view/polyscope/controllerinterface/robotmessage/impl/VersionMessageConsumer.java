/*
 * Parses the controller version body of a robot message into 'name major.minor.bugfix.build', then
 * logs it and stores it in the robot state. That state is set by initialize, which must run before
 * consume.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.util.logging.Log;

import java.io.DataInput;
import java.io.IOException;

public class VersionMessageConsumer implements RobotMessageConsumer {
    /**
     * Counts the fixed bytes besides the name and build date: the name-length byte, the major and
     * minor bytes, and two 4-byte ints, 1 + 1 + 1 + 4 + 4 = 11.
     */
    public static final int BASE_MESSAGE_LENGTH = 11;
    private RobotState robotState;

    @Override
    public void initialize(final RobotState robotStateToEditHere) {
        robotState = robotStateToEditHere;
    }

    @Override
    public boolean sendNotification() {
        return true;
    }

    @Override
    public int consume(final DataInput stream, final int messageLength, final RobotMessage robotMessage) throws IOException {
        final int projectNameLength = stream.readUnsignedByte();
        String projectName = readMessage(stream, projectNameLength);
        final int major = stream.readUnsignedByte();
        final int minor = stream.readUnsignedByte();
        final int bugfix = stream.readInt();
        final int buildNumber = stream.readInt();
        // The build date fills the remaining bytes: for messageLength 30 and an 8-byte name it is
        // 30 - 19 = 11 bytes. It is read but not put into the message.
        final String buildDate = readMessage(stream, messageLength - (projectNameLength + BASE_MESSAGE_LENGTH));
        robotMessage.message = projectName + " " + major + "." + minor + "." + bugfix + "." + buildNumber;
        Log.info(robotMessage.message);
        robotState.setControllerVersion(robotMessage.message);
        // Reports the whole remaining length as consumed, so the caller's offset ends at the
        // package end.
        return messageLength;
    }

    private static final String readMessage(final DataInput input, final int len) throws IOException {
        final byte[] b = new byte[len];
        input.readFully(b, 0, len);
        return new String(b);
    }
}
