/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.ProgramStateMessageType;
import com.ur.view.constants.comm.RequestValueType;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.constants.modbus.ModbusConnection;
import com.ur.view.constants.runtime.RuntimeVariableType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Encodes the binary messages to the program: an int length of the whole frame (the 5 header
 * bytes included), a type byte and the body, big-endian.
 */
final class Messages {

	static final String PROJECT_NAME = "Robot controller stand-in";
	static final int MAJOR = 3;
	static final int MINOR = 0;

	/**
	 * Writes a body; its bytes become a frame.
	 */
	abstract static class Body {

		abstract void write(DataOutputStream out) throws IOException;
	}

	private Messages() {
	}

	static byte[] frame(int type, Body body) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(0);
			out.writeByte(type);
			body.write(out);
			byte[] result = bytes.toByteArray();
			result[0] = (byte) (result.length >>> 24);
			result[1] = (byte) (result.length >>> 16);
			result[2] = (byte) (result.length >>> 8);
			result[3] = (byte) result.length;
			return result;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] robotMessage(final RobotMessageType type, final Body body) {
		return frame(MessageType.ROBOT_MESSAGE.getId(), new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeLong(System.currentTimeMillis());
				out.writeByte(MessageSource.UA.getId());
				out.writeByte(type.getId());
				body.write(out);
			}
		});
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static void writeShortString(DataOutputStream out, String text) throws IOException {
		byte[] bytes = bytes(text);
		int length = Math.min(bytes.length, 255);
		out.writeByte(length);
		out.write(bytes, 0, length);
	}

	static byte[] version() {
		return robotMessage(RobotMessageType.VERSION, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				writeShortString(out, PROJECT_NAME);
				out.writeByte(MAJOR);
				out.writeByte(MINOR);
				out.writeInt(0);
				out.writeInt(1);
				out.write(bytes("stand-in"));
			}
		});
	}

	static byte[] text(final String text) {
		return robotMessage(RobotMessageType.TEXT, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.write(bytes(text));
			}
		});
	}

	static byte[] programLabel(final int id, final String label) {
		return robotMessage(RobotMessageType.PROGRAM_LABEL, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeInt(id);
				out.write(bytes(label));
			}
		});
	}

	/**
	 * @param state STOPPED 0, PLAYING 1, PAUSED 2
	 */
	static byte[] key(final int state, final String programName) {
		return robotMessage(RobotMessageType.KEY, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeByte(state);
				out.write(bytes(programName));
			}
		});
	}

	static byte[] runtimeException(final int line, final int column, final String text) {
		return robotMessage(RobotMessageType.RUNTIME_EXCEPTION, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeInt(line);
				out.writeInt(column);
				out.write(bytes(text));
			}
		});
	}

	static byte[] requestValue(final int id, final RequestValueType type, final String message) {
		return robotMessage(RobotMessageType.REQUEST_VALUE, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeInt(id);
				out.writeInt(type.getId());
				out.write(bytes(message));
			}
		});
	}

	static byte[] popup(final int id, final String title, final String message, final boolean warning,
											final boolean error, final boolean blocking) {
		return robotMessage(RobotMessageType.REQUEST_VALUE, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeInt(id);
				out.writeInt(RequestValueType.NONE.getId());
				out.writeBoolean(warning);
				out.writeBoolean(error);
				out.writeBoolean(blocking);
				writeShortString(out, title);
				out.write(bytes(message));
			}
		});
	}

	static byte[] hmcReply(final int id, final boolean ok, final String text) {
		return frame(MessageType.HMC_REPLY.getId(), new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeInt(id);
				out.writeByte(ok ? 1 : 0);
				out.write(bytes(text));
			}
		});
	}

	static byte[] variablesSetup(final List<String> names) {
		return programState(ProgramStateMessageType.GLOBAL_VARIABLES_SETUP, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeShort(0);
				for (String each : names) {
					out.write(bytes(each + "\n"));
				}
			}
		});
	}

	static byte[] variablesUpdate(final List<Object> values) {
		return programState(ProgramStateMessageType.GLOBAL_VARIABLES_UPDATE, new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeShort(0);
				for (Object each : values) {
					writeValue(out, each);
					out.writeByte(0);
				}
			}
		});
	}

	private static byte[] programState(final ProgramStateMessageType type, final Body body) {
		return frame(MessageType.PROGRAM_STATE_MESSAGE.getId(), new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeLong(System.currentTimeMillis());
				out.writeByte(type.getId());
				body.write(out);
			}
		});
	}

	/**
	 * The units (by IP, in first-added order) and every signal with its value. The stand-in
	 * answers for every unit itself, so each is connected.
	 */
	static byte[] modbusInfo(final List<String> unitAddresses, final List<Robot.ModbusSignal> signals) {
		return frame(MessageType.MODBUS_INFO_MESSAGE.getId(), new Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeByte(unitAddresses.size());
				for (String each : unitAddresses) {
					writeShortString(out, each);
					out.writeInt(0);
					out.writeInt(0);
					out.writeInt(0);
				}
				out.writeShort(signals.size());
				for (Robot.ModbusSignal each : signals) {
					writeShortString(out, each.name);
					out.writeInt(each.value);
					out.writeByte(ModbusConnection.CONNECTION_OK.getId());
					out.writeInt(0);
					out.writeFloat(each.frequency);
					out.writeInt(0);
					out.writeInt(0);
				}
			}
		});
	}

	/**
	 * A type byte and the value.
	 */
	private static void writeValue(DataOutputStream out, Object value) throws IOException {
		if (value instanceof Boolean) {
			out.writeByte(RuntimeVariableType.BOOL.getId());
			out.writeByte((Boolean) value ? 1 : 0);
		} else if (value instanceof Integer) {
			out.writeByte(RuntimeVariableType.INT.getId());
			out.writeInt((Integer) value);
		} else if (value instanceof Number) {
			out.writeByte(RuntimeVariableType.FLOAT.getId());
			out.writeFloat(((Number) value).floatValue());
		} else if (value instanceof String) {
			byte[] bytes = bytes((String) value);
			out.writeByte(RuntimeVariableType.VAR_STRING.getId());
			out.writeShort(bytes.length);
			out.write(bytes);
		} else if (value instanceof Expression.Pose) {
			out.writeByte(RuntimeVariableType.POSE.getId());
			for (double each : ((Expression.Pose) value).values) {
				out.writeFloat((float) each);
			}
		} else if (value instanceof List) {
			List<?> elements = (List<?>) value;
			out.writeByte(RuntimeVariableType.LIST.getId());
			out.writeShort(elements.size());
			for (Object each : elements) {
				writeValue(out, each);
			}
		} else {
			out.writeByte(RuntimeVariableType.NONE.getId());
		}
	}
}
