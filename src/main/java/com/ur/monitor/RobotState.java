package com.ur.monitor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.JointSpeedVector;
import com.ur.monitor.model.Pose6d;
import com.ur.view.constants.dev.JointMode;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.runtime.ControlMode;
import com.ur.view.constants.runtime.SpeedMode;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The state of the robot as the controller last reported it. There is one shared instance: the
 * package consumers write into it, and listeners and callers read it.
 */
public class RobotState {

	private static final RobotState latest = new RobotState();
	private static final AtomicInteger unhandledEvents = new AtomicInteger();

	/** Standard digital I/O: bits 0-7 of the masterboard's digital words. */
	private static final int STANDARD_BITS = 8;
	/** Configurable digital I/O: bits 8-15. */
	private static final int CONFIGURABLE_BITS = 8;
	/** Tool digital I/O: bits 16-17. */
	private static final int TOOL_BITS = 2;
	/** Euromap 67 I/O: bits 0-31 of their own words. */
	private static final int EUROMAP_BITS = 32;

	// ROBOT_MODE_DATA
	public long timestamp;
	public boolean real;
	public boolean robotPowerOn;
	public boolean emergencyStopped;
	public boolean securityStopped;
	public boolean programRunning;
	public boolean programPaused;
	public RobotMode robotMode = RobotMode.DISCONNECTED;
	public ControlMode controlMode = ControlMode.POSITION;
	public double speedFraction;
	public double speedScaling;
	public double speedFractionLimit;
	public SpeedMode speedMode;

	// JOINT_DATA
	public boolean hasReceivedPositionData;
	public JointPositionVector jointPosition = new JointPositionVector();
	public JointPositionVector targetJointPosition = new JointPositionVector();
	public JointSpeedVector jointSpeed = new JointSpeedVector(new double[6]);
	public float[] jointCurrent = new float[6];
	public float[] jointVoltage = new float[6];
	public float[] jointMotorTemperature = new float[6];
	public float[] jointMicroTemperature = new float[6];
	public int[] jointMode = {-1, -1, -1, -1, -1, -1};

	// TOOL_DATA and MASTERBOARD_DATA; analog inputs 0-1 are the masterboard's, 2-3 the tool's
	public byte[] analogInputRange = new byte[4];
	public double[] analogIn = new double[4];
	public float toolVoltage48V;
	public byte toolOutputVoltage;
	public float toolCurrent;
	public float toolTemperature;
	public JointMode toolMode;

	public byte[] digitalIn = new byte[STANDARD_BITS];
	public byte[] digitalOut = new byte[STANDARD_BITS];
	public byte[] configurableIn = new byte[CONFIGURABLE_BITS];
	public byte[] configurableOut = new byte[CONFIGURABLE_BITS];
	public byte[] toolIn = new byte[TOOL_BITS];
	public byte[] toolOut = new byte[TOOL_BITS];
	public byte[] analogOutputDomain = new byte[2];
	public double[] analogOut = new double[2];
	public float masterTemperature;
	public float robotVoltage48V;
	public float robotCurrent;
	public float masterIOCurrent;
	public SafetyMode masterSafetyState = SafetyMode.UNDEFINED_SAFETY_MODE;
	public boolean reducedModeActive;
	public byte[] euromapInput = new byte[EUROMAP_BITS];
	public byte[] euromapOutput = new byte[EUROMAP_BITS];
	public float euromap24V_voltage;
	public float euromap24V_current;

	// CARTESIAN_INFO
	public Pose6d tool = new Pose6d();
	public Pose6d tcpOffset = new Pose6d();

	// FORCE_MODE_DATA
	public double[] force_mode_frame = new double[6];
	public double robot_dexterity;

	// ADDITIONAL_INFO
	public boolean teachButtonPressed;
	public boolean teachButtonEnabled;
	public boolean freedriveIOPressed;

	private volatile String currentProgramName = "";
	private volatile String controllerVersion = "";

	public static RobotState getLatestRobotState() {
		return latest;
	}

	/**
	 * How many robot state updates are waiting for their listeners.
	 */
	public static int getUnhandledEventsCount() {
		return unhandledEvents.get();
	}

	public static void eventQueued() {
		unhandledEvents.incrementAndGet();
	}

	public static void eventHandled() {
		unhandledEvents.decrementAndGet();
	}

	/**
	 * The name of the program that the controller runs now, as its KEY messages tell.
	 */
	public String getCurrentProgramName() {
		return currentProgramName;
	}

	public void setCurrentProgramName(String currentProgramName) {
		this.currentProgramName = currentProgramName;
	}

	/**
	 * The version that the controller reported in its VERSION message when it connected.
	 */
	public String getControllerVersion() {
		return controllerVersion;
	}

	public void setControllerVersion(String controllerVersion) {
		this.controllerVersion = controllerVersion;
	}

	/**
	 * Bits 0-7: standard inputs, 8-15: configurable inputs, 16-17: tool inputs.
	 */
	public void setDigitalIn(int bits) {
		unpack(bits, 0, digitalIn);
		unpack(bits, STANDARD_BITS, configurableIn);
		unpack(bits, STANDARD_BITS + CONFIGURABLE_BITS, toolIn);
	}

	/**
	 * Same layout as setDigitalIn.
	 */
	public void setDigitalOut(int bits) {
		unpack(bits, 0, digitalOut);
		unpack(bits, STANDARD_BITS, configurableOut);
		unpack(bits, STANDARD_BITS + CONFIGURABLE_BITS, toolOut);
	}

	public void setEuromapInput(int bits) {
		unpack(bits, 0, euromapInput);
	}

	public void setEuromapOutput(int bits) {
		unpack(bits, 0, euromapOutput);
	}

	private static void unpack(int bits, int firstBit, byte[] target) {
		for (int i = 0; i < target.length; i++) {
			target[i] = (byte) ((bits >>> (firstBit + i)) & 1);
		}
	}
}
