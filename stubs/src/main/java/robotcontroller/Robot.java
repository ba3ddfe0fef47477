/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import com.ur.view.constants.comm.MessageType;
import com.ur.view.constants.comm.RobotStatePackageType;
import com.ur.view.constants.dev.CalibrationStatus;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;
import com.ur.view.constants.runtime.SpeedMode;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of the stand-in's arm and controller: power and brakes, the program flags, the speed
 * slider, joints moving toward a target, outputs, the installation's TCP and payload, and the
 * Modbus signals. Encodes it as a ROBOT_STATE message. Callers synchronize on it.
 */
final class Robot {

	static final double GRAVITY = 9.82;
	static final double DEFAULT_JOINT_SPEED = 1.05;
	static final double DEFAULT_JOINT_ACCELERATION = 1.4;

	/**
	 * A Modbus signal as the program added it.
	 */
	static final class ModbusSignal {

		final String ip;
		final String name;
		final int type;
		int value;
		float frequency = 10;

		ModbusSignal(String ip, String name, int type) {
			this.ip = ip;
			this.name = name;
			this.type = type;
		}
	}

	boolean real;
	boolean powerOn;
	RobotMode mode = RobotMode.POWER_OFF;
	SafetyMode safetyMode = SafetyMode.NORMAL;
	boolean programRunning;
	boolean programPaused;
	double speedFraction = 1;
	boolean teachButtonEnabled = true;

	/** The arm starts away from singular poses, so the tool can be jogged along every axis. */
	final double[] joints = {0, -1.2, 1.6, -1.97, -1.57, 0};
	final double[] target = joints.clone();
	final double[] jointSpeeds = new double[6];
	double moveSpeed = DEFAULT_JOINT_SPEED;
	/** Cartesian jog velocity (speedl), null while not jogging. */
	double[] toolVelocity;
	/** Joint jog velocity (speedj), null while not jogging. */
	double[] jointVelocity;

	int digitalOut;
	final double[] analogOut = new double[2];
	boolean euromapUsed;
	int euromapOut;
	int toolVoltage;

	double[] tcpOffset = new double[6];
	double payloadMass;
	double[] payloadCog = new double[3];
	double[] gravity = {0, 0, GRAVITY};

	final Map<String, ModbusSignal> modbusSignals = new LinkedHashMap<String, ModbusSignal>();
	/** General purpose registers written by the program, e.g. "output_integer 3". */
	final Map<String, Object> registers = new LinkedHashMap<String, Object>();

	/**
	 * Power on goes through POWER_ON, which the next tick turns into IDLE.
	 */
	void powerOn() {
		if (!powerOn) {
			powerOn = true;
			mode = RobotMode.POWER_ON;
		}
	}

	void powerOff() {
		powerOn = false;
		mode = RobotMode.POWER_OFF;
		holdPosition();
	}

	void releaseBrakes() {
		if (powerOn) {
			mode = RobotMode.RUNNING;
		}
	}

	/**
	 * Whether the joints may move now: a simulated arm always, a real one with brakes released.
	 */
	boolean canMove() {
		return !real || mode == RobotMode.RUNNING;
	}

	void holdPosition() {
		System.arraycopy(joints, 0, target, 0, 6);
		toolVelocity = null;
		jointVelocity = null;
	}

	boolean atTarget() {
		for (int i = 0; i < 6; i++) {
			if (Math.abs(target[i] - joints[i]) > 1e-9) {
				return false;
			}
		}
		return toolVelocity == null;
	}

	double reportedSpeedFraction() {
		return programPaused ? 0 : speedFraction;
	}

	/**
	 * Advances power-up and moves the joints for the seconds that passed: all joints reach the
	 * target together at the move speed times the speed slider; a jog moves the tool or the joints.
	 */
	void step(double seconds) {
		if (mode == RobotMode.POWER_ON) {
			mode = RobotMode.IDLE;
		}
		// Motion here has no acceleration: the joints take the full move speed at once and stop
		// dead at the target, whereas a real controller ramps the speed up and down.
		double speed = canMove() ? moveSpeed * reportedSpeedFraction() : 0;
		if (toolVelocity != null && speed > 0) {
			double[] pose = Kinematics.forward(joints, tcpOffset);
			for (int i = 0; i < 6; i++) {
				pose[i] += toolVelocity[i] * reportedSpeedFraction() * seconds;
			}
			double[] next = Kinematics.inverse(pose, joints, tcpOffset);
			if (next != null) {
				System.arraycopy(next, 0, target, 0, 6);
			}
		}
		if (jointVelocity != null && speed > 0) {
			for (int i = 0; i < 6; i++) {
				target[i] = joints[i] + jointVelocity[i] * reportedSpeedFraction() * seconds;
			}
		}
		double largest = 0;
		for (int i = 0; i < 6; i++) {
			largest = Math.max(largest, Math.abs(target[i] - joints[i]));
		}
		double part = largest == 0 ? 0 : Math.min(1, speed * seconds / largest);
		for (int i = 0; i < 6; i++) {
			double move = (target[i] - joints[i]) * part;
			joints[i] = part == 1 ? target[i] : joints[i] + move;
			jointSpeeds[i] = seconds > 0 ? move / seconds : 0;
		}
	}

	private int jointMode() {
		if (!powerOn) {
			return JointMode.POWER_OFF.getId();
		}
		return mode == RobotMode.RUNNING ? JointMode.RUNNING.getId() : JointMode.IDLE.getId();
	}

	/**
	 * The ROBOT_STATE message; with the configuration, it also holds CONFIGURATION_DATA and
	 * KINEMATICS_INFO.
	 */
	byte[] stateMessage(final boolean withConfiguration) {
		final List<byte[]> packages = new ArrayList<byte[]>();
		packages.add(robotModeData());
		packages.add(jointData());
		packages.add(toolData());
		packages.add(masterboardData());
		packages.add(cartesianInfo());
		if (withConfiguration) {
			packages.add(kinematicsInfo());
			packages.add(configurationData());
		}
		packages.add(forceModeData());
		packages.add(additionalInfo());
		packages.add(toolCommInfo());
		return Messages.frame(MessageType.ROBOT_STATE.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				for (byte[] each : packages) {
					out.write(each);
				}
			}
		});
	}

	private byte[] robotModeData() {
		return Messages.frame(RobotStatePackageType.ROBOT_MODE_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeLong(System.currentTimeMillis());
				out.writeBoolean(true);
				out.writeBoolean(real);
				out.writeBoolean(powerOn);
				// An emergency stop is never reported in this stub, whereas a real controller
				// flags one while it is active.
				out.writeBoolean(false);
				out.writeBoolean(safetyMode == SafetyMode.PROTECTIVE_STOP);
				out.writeBoolean(programRunning && !programPaused);
				out.writeBoolean(programPaused);
				out.writeByte(mode.getId());
				out.writeByte(ControlMode.POSITION.getId());
				out.writeDouble(reportedSpeedFraction());
				// Speed scaling and its limit stay at 1 here, whereas a real controller reports
				// its own changing scaling.
				out.writeDouble(1);
				out.writeDouble(1);
				out.writeByte(SpeedMode.NORMAL.getId());
			}
		});
	}

	private byte[] jointData() {
		return Messages.frame(RobotStatePackageType.JOINT_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				for (int i = 0; i < 6; i++) {
					out.writeDouble(joints[i]);
					out.writeDouble(target[i]);
					out.writeDouble(jointSpeeds[i]);
					// Current, voltage and both temperatures are fixed figures in this stub (only
					// the current follows the joint speed), whereas a real controller reports
					// measured values.
					out.writeFloat(powerOn ? (float) (0.2 + Math.abs(jointSpeeds[i])) : 0);
					out.writeFloat(powerOn ? 48 : 0);
					out.writeFloat(30);
					out.writeFloat(35);
					out.writeByte(jointMode());
				}
			}
		});
	}

	private byte[] toolData() {
		return Messages.frame(RobotStatePackageType.TOOL_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				// Tool inputs, current and temperature are fixed here; only the output voltage
				// setting is taken from the state.
				out.writeByte(0);
				out.writeByte(0);
				out.writeDouble(0);
				out.writeDouble(0);
				out.writeFloat(powerOn ? 48 : 0);
				out.writeByte(toolVoltage);
				out.writeFloat(0);
				out.writeFloat(30);
				out.writeByte(jointMode());
			}
		});
	}

	private byte[] masterboardData() {
		return Messages.frame(RobotStatePackageType.MASTERBOARD_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				// Digital and analog inputs always read 0 in this stub, whereas a real controller
				// reports what is wired to them.
				out.writeInt(0);
				out.writeInt(digitalOut);
				out.writeByte(0);
				out.writeByte(0);
				out.writeDouble(0);
				out.writeDouble(0);
				out.writeByte(0);
				out.writeByte(0);
				out.writeDouble(analogOut[0]);
				out.writeDouble(analogOut[1]);
				// Board temperature, voltage and currents are fixed figures here, not measured
				// ones as on a real controller.
				out.writeFloat(35);
				out.writeFloat(48);
				out.writeFloat(powerOn ? 1 : 0.1f);
				out.writeFloat(0);
				out.writeByte(safetyMode.getId());
				out.writeByte(0);
				out.writeByte(euromapUsed ? 1 : 0);
				if (euromapUsed) {
					out.writeInt(0);
					out.writeInt(euromapOut);
					out.writeFloat(24);
					out.writeFloat(0);
				}
				out.write(new byte[6]);
			}
		});
	}

	private byte[] cartesianInfo() {
		return Messages.frame(RobotStatePackageType.CARTESIAN_INFO.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				writeDoubles(out, Kinematics.forward(joints, tcpOffset));
				writeDoubles(out, tcpOffset);
			}
		});
	}

	private byte[] kinematicsInfo() {
		return Messages.frame(RobotStatePackageType.KINEMATICS_INFO.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				for (int i = 0; i < 6; i++) {
					out.writeInt(Arrays.hashCode(new double[] {Kinematics.A[i], Kinematics.D[i], Kinematics.ALPHA[i]}));
				}
				writeDoubles(out, new double[6]);
				writeDoubles(out, Kinematics.A);
				writeDoubles(out, Kinematics.D);
				writeDoubles(out, Kinematics.ALPHA);
				out.writeInt(CalibrationStatus.LINEARIZED.getId());
			}
		});
	}

	private byte[] configurationData() {
		return Messages.frame(RobotStatePackageType.CONFIGURATION_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				for (int i = 0; i < 6; i++) {
					out.writeDouble(-2 * Math.PI);
					out.writeDouble(2 * Math.PI);
				}
				for (int i = 0; i < 6; i++) {
					out.writeDouble(Math.PI);
					out.writeDouble(15);
				}
				out.writeDouble(DEFAULT_JOINT_SPEED);
				out.writeDouble(DEFAULT_JOINT_ACCELERATION);
				out.writeDouble(0.25);
				out.writeDouble(1.2);
				out.writeDouble(0.02);
				writeDoubles(out, Kinematics.A);
				writeDoubles(out, Kinematics.D);
				writeDoubles(out, Kinematics.ALPHA);
				writeDoubles(out, new double[6]);
				out.write(new byte[8]);
				out.writeInt(0);
				out.write(new byte[4]);
			}
		});
	}

	private byte[] forceModeData() {
		return Messages.frame(RobotStatePackageType.FORCE_MODE_DATA.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				writeDoubles(out, new double[6]);
				out.writeDouble(1);
			}
		});
	}

	private byte[] additionalInfo() {
		return Messages.frame(RobotStatePackageType.ADDITIONAL_INFO.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeBoolean(false);
				out.writeBoolean(teachButtonEnabled);
				out.writeBoolean(false);
			}
		});
	}

	private byte[] toolCommInfo() {
		return Messages.frame(RobotStatePackageType.TOOL_COMM_INFO.getId(), new Messages.Body() {
			@Override
			void write(DataOutputStream out) throws IOException {
				out.writeBoolean(false);
				out.writeInt(4);
				out.writeInt(0);
				out.writeInt(0);
				out.writeFloat(0);
				out.writeFloat(0);
			}
		});
	}

	private static void writeDoubles(DataOutputStream out, double[] values) throws IOException {
		for (double each : values) {
			out.writeDouble(each);
		}
	}
}
