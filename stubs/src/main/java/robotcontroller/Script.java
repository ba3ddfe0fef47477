/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A program the program sent ("def name():" or "sec name():" ... "end"), parsed into blocks and
 * checked. Lines and columns count from 1, as in a runtime exception.
 */
final class Script {

	private static final Pattern PROGRAM_HEADER = Pattern.compile("(def|sec) ([A-Za-z_]\\w*)\\(\\):\\s*");
	private static final Pattern FUNCTION_HEADER = Pattern.compile("(def|thread) ([A-Za-z_]\\w*)\\(\\):");
	private static final Pattern CONDITION_HEADER = Pattern.compile("(if|elif|while) (.+):");
	private static final Pattern LABEL = Pattern.compile("\\$ (\\d+) \"(.*)\"");
	private static final Pattern TARGET = Pattern.compile("[A-Za-z_]\\w*(\\[.+\\])?");
	private static final Pattern NAME = Pattern.compile("[A-Za-z_]\\w*");

	/**
	 * A script that cannot be taken, at a line and column.
	 */
	static final class ScriptException extends Exception {

		final int line;
		final int column;

		ScriptException(String message, int line, int column) {
			super(message);
			this.line = line;
			this.column = column;
		}
	}

	enum Kind {
		LABEL, GLOBAL, ASSIGN, HALT, RETURN, IGNORE, EXPRESSION, RUN, KILL
	}

	/**
	 * One line that is not a block header.
	 */
	static final class Statement {

		final int line;
		final Kind kind;
		/** The assigned variable (with its index), the label id, or the thread's handle. */
		final String target;
		/** The expression, the label text, or the name of the thread to run. */
		final String expression;
		/** Column of the expression in the line. */
		final int column;

		Statement(int line, Kind kind, String target, String expression, int column) {
			this.line = line;
			this.kind = kind;
			this.target = target;
			this.expression = expression;
			this.column = column;
		}
	}

	/**
	 * A block: the program, a function, or an if/elif/else/while with its condition.
	 */
	static final class Block {

		final String kind;
		final String condition;
		final int line;
		final int column;
		final List<Object> body = new ArrayList<Object>();
		Block orElse;

		Block(String kind, String condition, int line, int column) {
			this.kind = kind;
			this.condition = condition;
			this.line = line;
			this.column = column;
		}
	}

	final String name;
	final boolean secondary;
	final Block main;
	final Map<String, Block> functions = new HashMap<String, Block>();
	final Map<String, Block> threads = new HashMap<String, Block>();

	private Script(String name, boolean secondary, Block main) {
		this.name = name;
		this.secondary = secondary;
		this.main = main;
	}

	static Script parse(String source) throws ScriptException {
		String[] lines = source.split("\n");
		Matcher header = PROGRAM_HEADER.matcher(lines[0]);
		if (!header.matches()) {
			throw new ScriptException("a program starts with def or sec name():", 1, 1);
		}
		Script script = new Script(header.group(2), header.group(1).equals("sec"), new Block("def", null, 1, 1));
		Deque<Block> open = new ArrayDeque<Block>();
		open.push(script.main);
		for (int i = 1; i < lines.length; i++) {
			String text = lines[i].trim();
			int line = i + 1;
			int column = lines[i].indexOf(text) + 1;
			if (text.isEmpty() || text.startsWith("#")) {
				continue;
			}
			if (open.isEmpty()) {
				throw new ScriptException("text after the end of the program", line, column);
			}
			Matcher function = FUNCTION_HEADER.matcher(text);
			Matcher condition = CONDITION_HEADER.matcher(text);
			if (text.equals("end")) {
				open.pop();
			} else if (function.matches()) {
				Block block = new Block(function.group(1), null, line, column);
				(function.group(1).equals("def") ? script.functions : script.threads).put(function.group(2), block);
				open.push(block);
			} else if (text.equals("else:") || condition.matches()) {
				String kind = text.equals("else:") ? "else" : condition.group(1);
				String conditionText = text.equals("else:") ? null : condition.group(2);
				if (conditionText != null) {
					check(conditionText, line, column + kind.length() + 1);
				}
				Block block = new Block(kind, conditionText, line, column);
				if (kind.equals("elif") || kind.equals("else")) {
					String previous = open.peek().kind;
					if (!previous.equals("if") && !previous.equals("elif")) {
						throw new ScriptException(kind + " without if", line, column);
					}
					open.pop().orElse = block;
				} else {
					open.peek().body.add(block);
				}
				open.push(block);
			} else {
				open.peek().body.add(statement(text, line, column));
			}
		}
		if (!open.isEmpty()) {
			throw new ScriptException("missing end", lines.length, 0);
		}
		return script;
	}

	private static Statement statement(String text, int line, int column) throws ScriptException {
		if (text.startsWith("$")) {
			Matcher label = LABEL.matcher(text);
			if (!label.matches()) {
				throw new ScriptException("bad label", line, column);
			}
			return new Statement(line, Kind.LABEL, label.group(1), label.group(2), column);
		}
		if (text.equals("halt")) {
			return new Statement(line, Kind.HALT, null, null, column);
		}
		if (text.equals("return")) {
			return new Statement(line, Kind.RETURN, null, null, column);
		}
		String[] words = text.split("\\s+", 2);
		if ((words[0].equals("kill") || words[0].equals("join")) && words.length == 2 && NAME.matcher(words[1]).matches()) {
			return new Statement(line, words[0].equals("kill") ? Kind.KILL : Kind.IGNORE, words[1], null, column);
		}
		boolean global = words[0].equals("global") && words.length == 2;
		String rest = global ? words[1] : text;
		int restColumn = global ? column + text.indexOf(rest) : column;
		int equals = assignment(rest);
		if (equals < 0) {
			if (global) {
				throw new ScriptException("global needs a value", line, column);
			}
			check(rest, line, restColumn);
			return new Statement(line, Kind.EXPRESSION, null, rest, restColumn);
		}
		String target = rest.substring(0, equals).trim();
		String value = rest.substring(equals + 1).trim();
		int valueColumn = restColumn + rest.indexOf(value, equals + 1);
		if (!TARGET.matcher(target).matches() || global && !NAME.matcher(target).matches()) {
			throw new ScriptException("cannot assign to " + target, line, restColumn);
		}
		if (value.startsWith("run ") && NAME.matcher(target).matches()) {
			check(value.substring(4), line, valueColumn + 4);
			return new Statement(line, Kind.RUN, target, value.substring(4, value.indexOf('(')).trim(), valueColumn + 4);
		}
		check(value, line, valueColumn);
		return new Statement(line, global ? Kind.GLOBAL : Kind.ASSIGN, target, value, valueColumn);
	}

	/**
	 * The index of the assignment's "=" outside strings and brackets, or -1.
	 */
	static int assignment(String text) {
		int depth = 0;
		boolean inString = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (inString) {
				if (c == '\\') {
					i++;
				} else if (c == '"') {
					inString = false;
				}
			} else if (c == '"') {
				inString = true;
			} else if (c == '(' || c == '[') {
				depth++;
			} else if (c == ')' || c == ']') {
				depth--;
			} else if (c == '=' && depth == 0 && (i == 0 || "=!<>".indexOf(text.charAt(i - 1)) < 0)
				&& (i + 1 == text.length() || text.charAt(i + 1) != '=')) {
				return i;
			}
		}
		return -1;
	}

	private static void check(String expression, int line, int column) throws ScriptException {
		try {
			Expression.parseText(expression);
		} catch (Expression.ScriptError e) {
			throw new ScriptException(e.getMessage(), line, column + Math.max(e.column, 1) - 1);
		}
	}
}
