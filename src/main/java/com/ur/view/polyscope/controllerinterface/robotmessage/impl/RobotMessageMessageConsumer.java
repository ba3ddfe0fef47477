/*
 * Decodes one ROBOT_MESSAGE package from the controller stream into a RobotMessage and publishes
 * it. consume reads a fixed header, then parses the body by message type. messageOffset keeps a
 * running count of bytes read, which is checked against messageLength and returned. Types without
 * a built-in case go to the injected per-type RobotMessageConsumer map, whose entries get the
 * robot state through initialize before parsing.
 */
package com.ur.view.polyscope.controllerinterface.robotmessage.impl;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.MessageConsumer;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.polyscope.controllerinterface.robotmessage.RobotConsumerUtil;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessage;
import com.ur.polyscope.controllerinterface.robotmessage.RobotMessageConsumer;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportDataType;
import com.ur.view.constants.errorcodes.ReportLevel;

import gui.controllerinterface.PopupMessageExtraData;

import java.io.DataInput;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

public class RobotMessageMessageConsumer implements MessageConsumer {
    /**
     * Keyed by message type and consulted only for types not handled in the switch.
     */
    private final Map<RobotMessageType, RobotMessageConsumer> robotMessageConsumers;

    @Inject
    public RobotMessageMessageConsumer(final Map<RobotMessageType, RobotMessageConsumer> robotMessageConsumerSet) {
        this.robotMessageConsumers = robotMessageConsumerSet;
    }

    @Override
    public void initialize(final RobotState robotStateToEditHere) {
        for (final RobotMessageConsumer each : robotMessageConsumers.values()) {
            each.initialize(robotStateToEditHere);
        }
    }

    @Override
    public MessageType getPackageType() {
        return MessageType.ROBOT_MESSAGE;
    }

    @Override
    public int consume(final DataInput dataInputStream, final int messageLength) throws IOException {
        final RobotMessage robotMessage = new RobotMessage();
        robotMessage.timestamp = dataInputStream.readLong();
        robotMessage.source = MessageSource.byId(dataInputStream.readByte());
        robotMessage.type = RobotMessageType.byId(dataInputStream.readByte());
        // The header is 10 bytes: 8 for the long timestamp plus one byte each for source and type.
        // messageLength therefore counts from the timestamp onward.
        int messageOffset = 10;
        boolean sendNotification = true;

        switch (robotMessage.type) {
        case TEXT:
            // Text takes everything after the header. new String uses the platform default
            // charset, here and in the other string reads.
            robotMessage.message = readString(dataInputStream, messageLength - messageOffset);
            messageOffset = messageLength;
            break;
        case PROGRAM_LABEL:
            robotMessage.id = dataInputStream.readInt();
            messageOffset += Integer.BYTES;
            // After the 4-byte id, the rest of the body is the label text.
            byte[] data = new byte[messageLength - messageOffset];
            dataInputStream.readFully(data);
            messageOffset += data.length;
            robotMessage.message = new String(data);
            break;
        case ERROR_CODE:
            robotMessage.rawErrorCode = dataInputStream.readInt();
            robotMessage.errorCode = ErrorCode.byId(robotMessage.rawErrorCode);
            messageOffset += Integer.BYTES;
            robotMessage.errorArgument = dataInputStream.readInt();
            messageOffset += Integer.BYTES;
            robotMessage.warningLevel = ReportLevel.byId(dataInputStream.readInt());
            messageOffset += Integer.BYTES;
            final ReportDataType reportDataType = ReportDataType.byId(dataInputStream.readInt());
            messageOffset += Integer.BYTES;
            // Extra data is counted as four bytes whatever its type, and the remaining bytes are
            // the message text. For messageLength 40 that is 10 + 16 + 4 = 30, leaving 10 text
            // bytes.
            robotMessage.extraData = RobotConsumerUtil.readValueFromStream(reportDataType, dataInputStream);
            messageOffset += Integer.BYTES;
            final int len = messageLength - messageOffset;
            byte[] b = new byte[len];
            dataInputStream.readFully(b, 0, len);
            messageOffset += len;
            robotMessage.message = new String(b);
            break;
        case REQUEST_VALUE:
            robotMessage.valueRequestId = dataInputStream.readInt();
            messageOffset += Integer.BYTES;
            robotMessage.errorArgument = dataInputStream.readInt();
            messageOffset += Integer.BYTES;
            final int pauseRequestValue = 8;
            // Only when the argument equals 8 does the body carry three flag bytes and a
            // one-byte-length title before the text. For any other value, the text follows the two
            // ints directly.
            if (robotMessage.errorArgument == pauseRequestValue) {
                final boolean warning = dataInputStream.readBoolean();
                messageOffset++;
                final boolean error = dataInputStream.readBoolean();
                messageOffset++;
                final boolean blocking = dataInputStream.readBoolean();
                messageOffset++;
                robotMessage.extraData = new PopupMessageExtraData(warning, error, blocking);

                final int titleLength = dataInputStream.readUnsignedByte();
                messageOffset++;
                byte[] titleBytes = new byte[titleLength];
                dataInputStream.readFully(titleBytes);
                messageOffset += titleLength;
                robotMessage.title = new String(titleBytes);
            }
            byte[] dataBytes = new byte[messageLength - messageOffset];
            dataInputStream.readFully(dataBytes);
            messageOffset += dataBytes.length;
            robotMessage.message = new String(dataBytes);
            break;
        case RTDE:
            // A one-element array lets readShortString advance the caller's count. Two
            // length-prefixed strings are followed by one unsigned byte for the warning level.
            final int[] offset = new int[] { messageOffset };
            robotMessage.message = readShortString(dataInputStream, offset);
            robotMessage.rtdeMessageSource = readShortString(dataInputStream, offset);
            messageOffset = offset[0];
            robotMessage.warningLevel = ReportLevel.byId(dataInputStream.readUnsignedByte());
            messageOffset++;
            break;
        default:
            if (robotMessageConsumers.containsKey(robotMessage.type)) {
                // The delegate gets the byte count left after the header and returns how many
                // bytes it read. Its sendNotification result decides whether subscribers are told.
                messageOffset += robotMessageConsumers.get(robotMessage.type).consume(dataInputStream, messageLength - messageOffset, robotMessage);
                sendNotification = robotMessageConsumers.get(robotMessage.type).sendNotification();
            } else {
                // Skip the remaining bytes of the sub-package before failing
                while (messageOffset < messageLength) {
                    dataInputStream.readUnsignedByte();
                    messageOffset += 1;
                }
                throw new RuntimeException("ControllerSocket: Unknown RobotMessage type " + robotMessage.type);
            }
        }

        if (sendNotification) {
            try {
                robotMessage.clearToStringCache();
                RobotMessage.notifyAllSubscribers(robotMessage);
            } catch (final Exception e) {
                Log.error("RobotMessage.notifyAllSubscribers failed: ", e);
            }
        }

        // A length mismatch is only logged, and the count actually read is returned rather than
        // messageLength.
        if (messageLength != messageOffset) {
            Log.error(robotMessage.type + ": failed to parse full message, expected " + messageLength
                    + ", but was " + messageOffset);
        }

        return messageOffset;
    }

    private String readString(final DataInput dataInputStream, final int len) throws IOException {
        final byte[] b = new byte[len];
        dataInputStream.readFully(b, 0, len);
        return new String(b);
    }

    /**
     * Reads a one-byte length, then that many bytes, advancing offset[0] by 1 + length; a length
     * of 5 adds 6.
     */
    private static String readShortString(final DataInput dataInputStream, final int[] offset) throws IOException {
        final int contentLength = dataInputStream.readUnsignedByte();
        offset[0]++;
        final byte[] contentBuffer = new byte[contentLength];
        dataInputStream.readFully(contentBuffer, 0, contentLength);
        offset[0] += contentLength;
        return new String(contentBuffer);
    }
}
