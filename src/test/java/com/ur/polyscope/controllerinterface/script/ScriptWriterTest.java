/*
 * Checks the script text ScriptWriter produces: each block opener indents the following lines by
 * two spaces until its end, a node writes a $ label line with its id and its escaped toString, and
 * ScriptPosition maps line and column numbers to indexes in the script string.
 */
package com.ur.polyscope.controllerinterface.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceProgramNode;

import org.junit.Test;

public class ScriptWriterTest {

	/**
	 * A program node that writes a label and one line.
	 */
	private static final class WaitNode implements ControllerInterfaceProgramNode {
		private final int id;

		WaitNode(int id) {
			this.id = id;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public ScriptWriter generateScriptCode(ScriptWriter writer) {
			// The label takes the id and the toString text, whose quotes come out escaped with
			// backslashes.
			writer.writeProgramLabel(this);
			writer.sleep(0.5);
			return writer;
		}

		@Override
		public String toString() {
			return "Wait \"short\"";
		}
	}

	@Test
	public void smallProgramIsIndentedAndLabelled() {
		ScriptWriter writer = new ScriptWriter();
		writer.defineFunction("demo");
		writer.globalVariable("count", "0");
		writer.whileTrue();
		writer.ifCondition("count > 2");
		writer.halt();
		writer.elseCondition();
		writer.incrementVariable("count");
		writer.end();
		writer.writeNode(new WaitNode(7));
		writer.end();
		writer.end();

		assertEquals("def demo():\n"
			+ "  global count = 0\n"
			+ "  while True:\n"
			+ "    if count > 2:\n"
			+ "      halt\n"
			+ "    else:\n"
			+ "      count = count + 1\n"
			+ "    end\n"
			+ "    $ 7 \"Wait \\\"short\\\"\"\n"
			+ "    sleep(0.5)\n"
			+ "  end\n"
			+ "end\n", writer.generateScript());
	}

	@Test
	public void positionsPointIntoTheScript() {
		ScriptWriter writer = new ScriptWriter();
		writer.defineFunction("p");
		ScriptWriter.ScriptPosition bodyStart = writer.getCurrentPosition();
		// One call with an embedded newline yields two body lines, each indented.
		writer.appendLine("a = 1\nb = 2");
		writer.end();
		String script = writer.generateScript();

		assertEquals(2, bodyStart.getLine());
		assertEquals("  a = 1", script.substring(bodyStart.index(script), script.indexOf('\n', bodyStart.index(script))));
		assertEquals('b', script.charAt(new ScriptWriter.ScriptPosition(3, 3).index(script)));
		assertTrue(ScriptWriter.ScriptPosition.getEndPostion(script).equal(new ScriptWriter.ScriptPosition(5)));
		// Adding a column offset of 1 moves the position forward, so the result compares greater.
		assertTrue(bodyStart.less(bodyStart.add(new ScriptWriter.ScriptPosition(0, 1))));
	}
}
