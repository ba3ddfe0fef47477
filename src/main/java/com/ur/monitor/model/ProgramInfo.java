package com.ur.monitor.model;

/**
 * Name and run state of the loaded program.
 */
public class ProgramInfo {

	public enum ProgramState {
		STOPPED,
		PLAYING,
		PAUSED,
		PROHIBITED;

		/**
		 * True while a program is on the robot: playing or paused.
		 */
		public boolean isActive() {
			return this == PLAYING || this == PAUSED;
		}
	}

	private final String name;
	private final ProgramState state;

	public ProgramInfo(String name, ProgramState state) {
		this.name = name;
		this.state = state;
	}
}
