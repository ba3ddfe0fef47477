package com.ur.polyscope.controllerinterface.modbus.pin;

/**
 * What the controller does to an output when a program starts and stops. The ordinal is the
 * value that the set_runstate_* script functions take.
 */
public enum OutputPinAction {
	/** Nothing; the output keeps its value. */
	NONE(false, true, false),
	/** Set low when the program stops. */
	LOW_WHEN_STOPPED(false, false, false),
	/** Set high when the program stops. */
	HIGH_WHEN_STOPPED(false, false, true),
	/** High while a program runs, low otherwise. */
	PROGRAM_RUNNING(true, false, false);

	private final boolean programStateMode;
	private final boolean programStatePreservedAtProgramStop;
	private final boolean programStopValue;

	OutputPinAction(boolean programStateMode, boolean programStatePreservedAtProgramStop, boolean programStopValue) {
		this.programStateMode = programStateMode;
		this.programStatePreservedAtProgramStop = programStatePreservedAtProgramStop;
		this.programStopValue = programStopValue;
	}

	public boolean isProgramStateMode() {
		return programStateMode;
	}

	public boolean isProgramStatePreservedAtProgramStop() {
		return programStatePreservedAtProgramStop;
	}

	public boolean getProgramStopValue() {
		return programStopValue;
	}

	/**
	 * The action with these settings. Program state mode wins over the others, and a preserved
	 * state ignores the stop value.
	 */
	public static OutputPinAction byValues(boolean programStateMode, boolean preserveStateAtProgramStop,
																				 boolean valueForProgramStop) {
		if (programStateMode) {
			return PROGRAM_RUNNING;
		}
		if (preserveStateAtProgramStop) {
			return NONE;
		}
		return valueForProgramStop ? HIGH_WHEN_STOPPED : LOW_WHEN_STOPPED;
	}
}
