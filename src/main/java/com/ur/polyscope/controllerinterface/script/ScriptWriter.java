package com.ur.polyscope.controllerinterface.script;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceProgramNode;
import com.ur.polyscope.viewfacade.program.ForceType;
import com.ur.reference.NameReference;
import com.ur.swing.dialog.MessageDialogType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.vecmath.Vector3d;

/**
 * Builds robot script text line by line, indenting two spaces per open block. Blocks are opened
 * by the define and condition calls and closed by end. Lines are counted from 1, so a position
 * in the script matches the line and column that the controller reports in a runtime exception.
 */
public class ScriptWriter {

	private static final String INDENT = "  ";

	/**
	 * Severity of a popup.
	 */
	public enum PopupLevel {
		MESSAGE,
		WARNING,
		ERROR
	}

	/**
	 * A line (from 1) and column (from 1; 0 for none, meaning the start of the line) in the script.
	 * Positions are ordered by line, then column.
	 */
	public static class ScriptPosition {

		private final int line;
		private final int column;

		public ScriptPosition(int line, int column) {
			this.line = line;
			this.column = column;
		}

		/**
		 * The start of the line.
		 */
		public ScriptPosition(int line) {
			this(line, 0);
		}

		/**
		 * The position after the last line of the script text.
		 */
		public static ScriptPosition getEndPostion(String script) {
			int lineCount = 0;
			for (int i = 0; i < script.length(); i++) {
				if (script.charAt(i) == '\n') {
					lineCount++;
				}
			}
			if (!script.isEmpty() && !script.endsWith("\n")) {
				lineCount++;
			}
			return new ScriptPosition(lineCount + 1, 0);
		}

		/**
		 * The sum of both lines and both columns, e.g. to move a position some lines on or back.
		 */
		public ScriptPosition add(ScriptPosition other) {
			return new ScriptPosition(line + other.line, column + other.column);
		}

		/**
		 * The offset of the position in the script text, kept within the text.
		 */
		public int index(String script) {
			int offset = 0;
			for (int currentLine = 1; currentLine < line && offset < script.length(); currentLine++) {
				int lineEnd = script.indexOf('\n', offset);
				offset = lineEnd < 0 ? script.length() : lineEnd + 1;
			}
			if (column > 1) {
				offset += column - 1;
			}
			return Math.max(0, Math.min(offset, script.length()));
		}

		public int getLine() {
			return line;
		}

		public int getColumn() {
			return column;
		}

		private int compareTo(ScriptPosition other) {
			return line != other.line ? Integer.compare(line, other.line) : Integer.compare(column, other.column);
		}

		public boolean equal(ScriptPosition other) {
			return compareTo(other) == 0;
		}

		public boolean less(ScriptPosition other) {
			return compareTo(other) < 0;
		}

		public boolean larger(ScriptPosition other) {
			return compareTo(other) > 0;
		}

		public boolean largerEqual(ScriptPosition other) {
			return compareTo(other) >= 0;
		}

		public boolean lessEqual(ScriptPosition other) {
			return compareTo(other) <= 0;
		}

		@Override
		public String toString() {
			return "(" + line + ", " + column + ")";
		}
	}

	private final List<String> lines = new ArrayList<String>();
	private int indentation;
	private int minimumIndentation;

	/**
	 * Appends the text indented; text with line breaks becomes several lines.
	 */
	public void appendLine(String text) {
		String[] parts = text.split("\n", -1);
		int count = text.endsWith("\n") ? parts.length - 1 : parts.length;
		for (int i = 0; i < count; i++) {
			lines.add(indentation(indentation) + parts[i]);
		}
	}

	private static String indentation(int level) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < level; i++) {
			result.append(INDENT);
		}
		return result.toString();
	}

	/**
	 * The position where the next line will start.
	 */
	public ScriptPosition getCurrentPosition() {
		return new ScriptPosition(lines.size() + 1, 0);
	}

	/**
	 * Sets the indentation level of the lines that follow.
	 */
	public void forceIndentation(int level) {
		indentation = level;
	}

	/**
	 * end never closes blocks below this level.
	 */
	public void setMinimumIndentation(int level) {
		minimumIndentation = level;
		if (indentation < level) {
			indentation = level;
		}
	}

	private void open(String line) {
		appendLine(line);
		indentation++;
	}

	public void end() {
		if (indentation > minimumIndentation) {
			indentation--;
		}
		appendLine("end");
	}

	public void defineFunction(String name) {
		open("def " + name + "():");
	}

	/**
	 * A secondary program, which the controller runs beside the main program.
	 */
	public void defineSecondary(String name) {
		open("sec " + name + "():");
	}

	public void defineThread(String name) {
		open("thread " + name + "():");
	}

	/**
	 * Kills the thread whose handle the variable holds.
	 */
	public void killThread(String handle) {
		appendLine("kill " + handle);
	}

	public void ifCondition(String condition) {
		open("if " + condition + ":");
	}

	public void ifNotCondition(String condition) {
		open("if not " + condition + ":");
	}

	public void elseIfCondition(String condition) {
		indentation--;
		open("elif " + condition + ":");
	}

	public void elseCondition() {
		indentation--;
		open("else:");
	}

	public void whileCondition(String condition) {
		open("while " + condition + ":");
	}

	public void whileNot(String condition) {
		open("while not " + condition + ":");
	}

	public void whileTrue() {
		open("while True:");
	}

	public void assign(String variable, String value) {
		appendLine(variable + " = " + value);
	}

	public void globalVariable(String variable, String value) {
		appendLine("global " + variable + " = " + value);
	}

	public void incrementVariable(String variable) {
		appendLine(variable + " = " + variable + " + 1");
	}

	/**
	 * Sets the pin that the reference names to the value, given in script form.
	 */
	public void assignPinToValue(NameReference<Pin<?>> pinReference, String value) {
		appendLine(pinReference.dereference().generateSetterScriptCode(value));
	}

	public void sync() {
		appendLine("sync()");
	}

	public void sleep(double seconds) {
		appendLine("sleep(" + seconds + ")");
	}

	public void halt() {
		appendLine("halt");
	}

	public void comment(String text) {
		appendLine("# " + text);
	}

	public void movel(String pose, double acceleration, double speed) {
		movel(pose, String.valueOf(acceleration), String.valueOf(speed));
	}

	public void movel(String pose, String acceleration, String speed) {
		appendLine("movel(" + pose + ", a=" + acceleration + ", v=" + speed + ")");
	}

	public void movel(String pose, String acceleration, String speed, String blendRadius) {
		appendLine("movel(" + pose + ", a=" + acceleration + ", v=" + speed + ", r=" + blendRadius + ")");
	}

	public void stopl(double deceleration) {
		appendLine("stopl(" + deceleration + ")");
	}

	public void set_tcp(Pose6d tcp) {
		appendLine("set_tcp(" + tcp + ")");
	}

	public void set_payload(double mass) {
		appendLine("set_payload(" + mass + ")");
	}

	/**
	 * @param centerOfGravity null when the installation sets none: the mass alone is sent
	 */
	public void set_payload(double mass, Vector3d centerOfGravity) {
		if (centerOfGravity == null) {
			set_payload(mass);
			return;
		}
		appendLine("set_payload(" + mass + ", " + list(centerOfGravity) + ")");
	}

	public void set_payload_mass(double mass) {
		appendLine("set_payload_mass(" + mass + ")");
	}

	public void set_gravity(Vector3d gravity) {
		appendLine("set_gravity(" + list(gravity) + ")");
	}

	/**
	 * Puts the simulated arm at the joint positions at once.
	 */
	public void set_pos(JointPositionVector jointPositions) {
		appendLine("set_pos(" + jointPositions + ")");
	}

	private static String list(Vector3d vector) {
		return "[" + vector.x + ", " + vector.y + ", " + vector.z + "]";
	}

	public void popup(MessageDialogType type, String message, boolean blocking) {
		popup(message, "Popup", type == MessageDialogType.ERROR ? PopupLevel.ERROR
			: type == MessageDialogType.WARNING ? PopupLevel.WARNING : PopupLevel.MESSAGE, blocking);
	}

	public void popup(String message, String title, PopupLevel level, boolean blocking) {
		appendLine("popup(" + quote(message) + ", " + quote(title) + ", " + bool(level == PopupLevel.WARNING) + ", "
			+ bool(level == PopupLevel.ERROR) + ", blocking=" + bool(blocking) + ")");
	}

	private static String bool(boolean value) {
		return value ? "True" : "False";
	}

	/**
	 * The text as a script string literal.
	 */
	public static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/**
	 * Starts force mode in the frame that the feature's script names.
	 */
	public void forceMode(String frame, int[] selectionVector, double[] wrench, ForceType type, double[] limits) {
		appendLine("force_mode(" + frame + ", " + list(selectionVector) + ", " + list(wrench) + ", " + forceModeType(type)
			+ ", " + list(limits) + ")");
	}

	/**
	 * The force mode type numbers of the script function: 1 towards a point, 2 in a frame, 3 along
	 * the motion.
	 */
	private static int forceModeType(ForceType type) {
		switch (type) {
			case POINT:
				return 1;
			case MOTION:
				return 3;
			default:
				return 2;
		}
	}

	private static String list(int[] values) {
		StringBuilder result = new StringBuilder("[");
		for (int i = 0; i < values.length; i++) {
			result.append(i > 0 ? ", " : "").append(values[i]);
		}
		return result.append("]").toString();
	}

	private static String list(double[] values) {
		StringBuilder result = new StringBuilder("[");
		for (int i = 0; i < values.length; i++) {
			result.append(i > 0 ? ", " : "").append(values[i]);
		}
		return result.append("]").toString();
	}

	public void endForceMode() {
		appendLine("end_force_mode()");
	}

	/**
	 * A label line, "$ &lt;node id&gt; "&lt;node text&gt;"", which the controller reports back as a PROGRAM_LABEL
	 * message when it reaches it.
	 */
	public void writeProgramLabel(ControllerInterfaceProgramNode node) {
		appendLine("$ " + node.getId() + " " + quote(String.valueOf(node)));
	}

	/**
	 * @param node null writes nothing (an optional node that is not there, e.g. no Before Start)
	 */
	public void writeNode(ControllerInterfaceProgramNode node) {
		if (node != null) {
			node.generateScriptCode(this);
		}
	}

	/**
	 * Writes every child that is a program node.
	 */
	public void writeChildren(Vector<?> children) {
		if (children == null) {
			return;
		}
		for (Object each : children) {
			if (each instanceof ControllerInterfaceProgramNode) {
				writeNode((ControllerInterfaceProgramNode) each);
			}
		}
	}

	public String generateScript() {
		StringBuilder result = new StringBuilder();
		for (String each : lines) {
			result.append(each).append("\n");
		}
		return result.toString();
	}

	@Override
	public String toString() {
		return generateScript();
	}
}
