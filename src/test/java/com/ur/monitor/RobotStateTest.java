/*
 * Checks how setDigitalOut splits one word: bits 0 to 7 fill digitalOut, bits 8 to 15
 * configurableOut, and bits 16 and 17 toolOut, so bit 9 is configurable output 1 and bit 17 is
 * tool output 1.
 */
package com.ur.monitor;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class RobotStateTest {

	@Test
	public void digitalWordsUnpackIntoStandardConfigurableAndToolBits() {
		RobotState state = new RobotState();
		state.setDigitalOut((1 << 7) | (1 << 9) | (1 << 17));
		assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 1}, state.digitalOut);
		assertArrayEquals(new byte[] {0, 1, 0, 0, 0, 0, 0, 0}, state.configurableOut);
		assertArrayEquals(new byte[] {0, 1}, state.toolOut);
	}
}
