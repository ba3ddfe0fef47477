/*
 * Immutable record of the tool communication settings and idle-character counts, stored as passed;
 * only the enabled flag is exposed.
 */
package com.ur.monitor.model;

import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

/**
 * Settings and load of the tool communication interface.
 */
public class ToolCommInfo {

	private final boolean enabled;
	private final BaudRate baudRate;
	private final Parity parity;
	private final StopBits stopBits;
	private final float rxIdleChars;
	private final float txIdleChars;

	/**
	 * No argument is checked, so a null baud rate, parity or stop bits value is stored as null.
	 */
	public ToolCommInfo(boolean enabled, BaudRate baudRate, Parity parity, StopBits stopBits, float rxIdleChars,
											float txIdleChars) {
		this.enabled = enabled;
		this.baudRate = baudRate;
		this.parity = parity;
		this.stopBits = stopBits;
		this.rxIdleChars = rxIdleChars;
		this.txIdleChars = txIdleChars;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
