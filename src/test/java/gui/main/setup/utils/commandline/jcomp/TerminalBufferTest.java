/*
 * Feeds text and escape sequences to small terminal buffers and checks the character, colour and
 * cursor arrays they fill, indexed as [line][column].
 */
package gui.main.setup.utils.commandline.jcomp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TerminalBufferTest {

	@Test
	public void colourEscapesAndCursorPositioningShapeTheScreen() {
		// 20 columns by 5 lines; the first argument is the width, as the scroll test's 3-by-2
		// buffer shows.
		TerminalBuffer buffer = new TerminalBuffer((char) 20, (char) 5);
		buffer.parseString("ab\u001b[32mc\u001b[0m\n\u001b[3;4RX");

		assertEquals('a', buffer.characters[0][0]);
		assertEquals(1, buffer.foreColor[0][1]);
		assertEquals('c', buffer.characters[0][2]);
		assertEquals(2, buffer.foreColor[0][2]);
		assertEquals('X', buffer.characters[3][4]);
		assertEquals(1, buffer.foreColor[3][4]);
		assertEquals(5, buffer.getCursorColumn());
	}

	@Test
	public void writingPastTheLastLineScrollsUp() {
		TerminalBuffer buffer = new TerminalBuffer((char) 3, (char) 2);
		buffer.parseString("abcdefg");

		assertEquals('d', buffer.characters[0][0]);
		assertEquals('g', buffer.characters[1][0]);
		assertEquals(1, buffer.getCursorLine());
	}

	@Test
	public void cursorBackMovesLeftAndCursorForwardMovesRight() {
		TerminalBuffer buffer = new TerminalBuffer((char) 20, (char) 5);
		// After abcd the cursor is at column 4. ESC[3D moves it to 1 for X, which leaves it at 2,
		// and ESC[C moves one right to 3 for Y.
		buffer.parseString("abcd\u001b[3DX\u001b[CY");

		assertEquals('X', buffer.characters[0][1]);
		assertEquals('Y', buffer.characters[0][3]);
	}

	@Test
	public void aColourPastTheColourTableLeavesTheColourAsItWas() {
		TerminalBuffer buffer = new TerminalBuffer((char) 20, (char) 5);
		// 32;44 give foreground 2 and background 4. 35;47 would be 5 and 7, past the table, so b
		// keeps 2 and 4.
		buffer.parseString("\u001b[32;44ma\u001b[35;47mb");

		assertEquals(2, buffer.foreColor[0][1]);
		assertEquals(4, buffer.backColor[0][1]);
	}
}
