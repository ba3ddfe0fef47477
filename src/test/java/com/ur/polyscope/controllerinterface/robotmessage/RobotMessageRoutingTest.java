/*
 * Feeds hand-built robot messages to RobotMessageMessageConsumer, which picks a consumer by
 * message type from the map it was given, and checks what a RobotMessageListener registered with
 * the event service receives. Each message starts with the header written by header, a long
 * followed by a source byte and a type byte, and continues with the type's own fields. The key
 * test also checks that the latest RobotState takes on the program name.
 */
package com.ur.polyscope.controllerinterface.robotmessage;

import static org.junit.Assert.assertEquals;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.controllerinterface.errorcode.ErrorCode;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.errorcodes.ReportDataType;
import com.ur.view.constants.errorcodes.ReportLevel;
import com.ur.view.polyscope.controllerinterface.robotmessage.impl.RobotMessageMessageConsumer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RobotMessageRoutingTest {

	private final List<RobotMessage> received = new ArrayList<RobotMessage>();
	private RobotMessageMessageConsumer consumer;

	@Before
	public void setUp() {
		// The map from message type to consumer decides which consumer decodes the fields after
		// the header; only these two types are mapped here.
		Map<RobotMessageType, RobotMessageConsumer> keyed = new EnumMap<RobotMessageType, RobotMessageConsumer>(RobotMessageType.class);
		keyed.put(RobotMessageType.SAFETY_MODE, new SafetyModeMessageConsumer());
		keyed.put(RobotMessageType.KEY, new KeyMessageConsumer());
		consumer = new RobotMessageMessageConsumer(keyed);
		// Hands the consumer the shared latest RobotState, which the key message updates.
		consumer.initialize(RobotState.getLatestRobotState());
		// Registered with this test instance as owner and removed in tearDown, so a listener from
		// another test does not collect these messages.
		EventNotificationService.register(this, RobotMessageListener.class, new RobotMessageListener() {
			@Override
			public void handleRobotMessage(RobotMessage robotMessage) {
				received.add(robotMessage);
			}
		});
	}

	@After
	public void tearDown() {
		EventNotificationService.unregister(this, RobotMessageListener.class);
	}

	@Test
	public void safetyModeMessageReachesTheListener() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = header(bytes, RobotMessageType.SAFETY_MODE);
		// After the header come, in this order, the safety mode byte, then ints for error code,
		// error argument, report level, data type and extra data.
		out.writeByte(SafetyMode.PROTECTIVE_STOP.getId());
		out.writeInt(ErrorCode.JOINT_POSITION_DEVIATION_PROTECTIVE_STOP.getId());
		out.writeInt(11);
		out.writeInt(ReportLevel.VIOLATION.getId());
		out.writeInt(ReportDataType.UNSIGNED.getId());
		// -1 is written as an int with all bits set; with the UNSIGNED data type the message holds
		// it as 0xFFFFFFFF in a long rather than -1.
		out.writeInt(-1);

		// consume returns the number of bytes it read, which must be the whole message.
		assertEquals(bytes.size(), consume(bytes));
		assertEquals(1, received.size());
		RobotMessage message = received.get(0);
		assertEquals(RobotMessageType.SAFETY_MODE, message.type);
		assertEquals(MessageSource.UA, message.source);
		assertEquals(SafetyMode.PROTECTIVE_STOP, message.safetyMode);
		assertEquals(ErrorCode.JOINT_POSITION_DEVIATION_PROTECTIVE_STOP, message.errorCode);
		assertEquals(11, message.errorArgument);
		assertEquals(ReportLevel.VIOLATION, message.warningLevel);
		assertEquals(0xFFFFFFFFL, message.extraData);
	}

	@Test
	public void keyMessageNamesTheRunningProgram() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = header(bytes, RobotMessageType.KEY);
		// A 1 here gives program state PLAYING, and the rest of the body is the program name in
		// UTF-8 with no length before it.
		out.writeByte(1);
		out.write("pick_and_place".getBytes("UTF-8"));

		consume(bytes);
		assertEquals(ProgramInfo.ProgramState.PLAYING, received.get(0).programState);
		assertEquals("pick_and_place", received.get(0).message);
		assertEquals("pick_and_place", RobotState.getLatestRobotState().getCurrentProgramName());
	}

	private static DataOutputStream header(ByteArrayOutputStream bytes, RobotMessageType type) throws IOException {
		DataOutputStream out = new DataOutputStream(bytes);
		// Header: a long the tests do not check, then source and type as single bytes.
		out.writeLong(1234L);
		out.writeByte(MessageSource.UA.getId());
		out.writeByte(type.getId());
		return out;
	}

	private int consume(ByteArrayOutputStream bytes) throws IOException {
		// The size passed is the full message length, header included.
		return consumer.consume(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), bytes.size());
	}
}
