/*
 * Stand-in for the robot controller (a device, not part of the program): it lets the program run
 * against this machine. Not the controller's real code.
 */
package robotcontroller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses, and with a context evaluates, one script expression: numbers, True/False, strings,
 * lists [..], poses p[..], names, calls, indexing, arithmetic, comparisons and and/or/not.
 * Without a context it only checks the syntax and returns a parse text.
 */
final class Expression {

	/**
	 * A script error at a column (from 1) of the text.
	 */
	static final class ScriptError extends RuntimeException {

		final int column;

		ScriptError(String message, int column) {
			super(message);
			this.column = column;
		}
	}

	/**
	 * A pose literal, p[x, y, z, rx, ry, rz].
	 */
	static final class Pose {

		final double[] values;

		Pose(double[] values) {
			this.values = values;
		}
	}

	/**
	 * Where names and calls are looked up.
	 */
	interface Context {

		Object variable(String name);

		Object call(String name, List<Object> arguments, Map<String, Object> namedArguments);
	}

	private final String text;
	private final Context context;
	private final List<String> tokens = new ArrayList<String>();
	private final List<Integer> columns = new ArrayList<Integer>();
	private int position;

	private Expression(String text, Context context) {
		this.text = text;
		this.context = context;
		tokenize();
	}

	static Object evaluate(String text, Context context) {
		return new Expression(text, context).parseAll();
	}

	/**
	 * The tokens of the expression, blank-separated; throws ScriptError if it does not parse.
	 */
	static String parseText(String text) {
		Expression expression = new Expression(text, null);
		expression.parseAll();
		return expression.tokens.isEmpty() ? "" : String.join(" ", expression.tokens);
	}

	private Object parseAll() {
		if (tokens.isEmpty()) {
			throw new ScriptError("empty expression", 1);
		}
		Object result = or();
		if (position < tokens.size()) {
			throw error("unexpected '" + peek() + "'");
		}
		return result;
	}

	private void tokenize() {
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			if (c == '"') {
				i++;
				while (i < text.length() && text.charAt(i) != '"') {
					i += text.charAt(i) == '\\' ? 2 : 1;
				}
				if (i >= text.length()) {
					throw new ScriptError("unterminated string", start + 1);
				}
				i++;
			} else if (Character.isDigit(c) || c == '.' && i + 1 < text.length() && Character.isDigit(text.charAt(i + 1))) {
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '.'
					|| (text.charAt(i) == '-' || text.charAt(i) == '+') && (text.charAt(i - 1) == 'e' || text.charAt(i - 1) == 'E'))) {
					i++;
				}
			} else if (Character.isLetter(c) || c == '_') {
				while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_')) {
					i++;
				}
			} else if (i + 1 < text.length() && "==!=<=>=".contains(text.substring(i, i + 2)) && text.charAt(i + 1) == '=') {
				i += 2;
			} else if ("+-*/%()[],=<>".indexOf(c) >= 0) {
				i++;
			} else {
				throw new ScriptError("unexpected character '" + c + "'", i + 1);
			}
			tokens.add(text.substring(start, i));
			columns.add(start + 1);
		}
	}

	private String peek() {
		return position < tokens.size() ? tokens.get(position) : "";
	}

	private boolean accept(String token) {
		if (peek().equals(token)) {
			position++;
			return true;
		}
		return false;
	}

	private void expect(String token) {
		if (!accept(token)) {
			throw error("expected '" + token + "'");
		}
	}

	private ScriptError error(String message) {
		int column = position < columns.size() ? columns.get(position) : text.length() + 1;
		return new ScriptError(message, column);
	}

	private boolean evaluating() {
		return context != null;
	}

	private Object or() {
		Object result = and();
		while (accept("or")) {
			Object right = and();
			result = evaluating() ? (Object) (truth(result) || truth(right)) : null;
		}
		return result;
	}

	private Object and() {
		Object result = not();
		while (accept("and")) {
			Object right = not();
			result = evaluating() ? (Object) (truth(result) && truth(right)) : null;
		}
		return result;
	}

	private Object not() {
		if (accept("not")) {
			Object operand = not();
			return evaluating() ? (Object) !truth(operand) : null;
		}
		return comparison();
	}

	private Object comparison() {
		Object left = sum();
		String operator = peek();
		if (operator.equals("==") || operator.equals("!=") || operator.equals("<") || operator.equals(">")
			|| operator.equals("<=") || operator.equals(">=")) {
			position++;
			Object right = sum();
			if (!evaluating()) {
				return null;
			}
			if (operator.equals("==") || operator.equals("!=")) {
				boolean equal = left instanceof Number && right instanceof Number
					? number(left) == number(right) : String.valueOf(format(left)).equals(format(right));
				return operator.equals("==") == equal;
			}
			double difference = number(left) - number(right);
			return operator.equals("<") ? difference < 0 : operator.equals(">") ? difference > 0
				: operator.equals("<=") ? difference <= 0 : difference >= 0;
		}
		return left;
	}

	private Object sum() {
		Object result = term();
		while (peek().equals("+") || peek().equals("-")) {
			boolean plus = tokens.get(position++).equals("+");
			Object right = term();
			if (evaluating()) {
				result = arithmetic(result, right, plus ? '+' : '-');
			}
		}
		return result;
	}

	private Object term() {
		Object result = unary();
		while (peek().equals("*") || peek().equals("/") || peek().equals("%")) {
			char operator = tokens.get(position++).charAt(0);
			Object right = unary();
			if (evaluating()) {
				result = arithmetic(result, right, operator);
			}
		}
		return result;
	}

	private Object arithmetic(Object left, Object right, char operator) {
		if (left instanceof String && right instanceof String && operator == '+') {
			return (String) left + right;
		}
		if (left instanceof Integer && right instanceof Integer && operator != '/') {
			int a = (Integer) left;
			int b = (Integer) right;
			if (operator == '%' && b == 0) {
				throw error("division by zero");
			}
			return operator == '+' ? a + b : operator == '-' ? a - b : operator == '*' ? a * b : a % b;
		}
		double a = number(left);
		double b = number(right);
		if ((operator == '/' || operator == '%') && b == 0) {
			throw error("division by zero");
		}
		return operator == '+' ? a + b : operator == '-' ? a - b : operator == '*' ? a * b : operator == '/' ? a / b : a % b;
	}

	private Object unary() {
		if (accept("-")) {
			Object operand = unary();
			if (!evaluating()) {
				return null;
			}
			return operand instanceof Integer ? (Object) (-(Integer) operand) : (Object) (-number(operand));
		}
		if (accept("+")) {
			return unary();
		}
		Object result = primary();
		while (accept("[")) {
			Object index = or();
			expect("]");
			if (evaluating()) {
				int i = (int) number(index);
				List<Object> elements = elements(result);
				if (i < 0 || i >= elements.size()) {
					throw error("index " + i + " out of range");
				}
				result = elements.get(i);
			}
		}
		return result;
	}

	private Object primary() {
		String token = peek();
		if (token.isEmpty()) {
			throw error("expression ends too early");
		}
		position++;
		char first = token.charAt(0);
		if (Character.isDigit(first) || first == '.') {
			try {
				return token.matches("[0-9]+") ? (Object) Integer.valueOf(token) : (Object) Double.valueOf(token);
			} catch (NumberFormatException e) {
				position--;
				throw error("bad number " + token);
			}
		}
		if (first == '"') {
			return token.substring(1, token.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
		}
		if (token.equals("(")) {
			Object result = or();
			expect(")");
			return result;
		}
		if (token.equals("[")) {
			return list();
		}
		if (token.equals("True") || token.equals("False")) {
			return token.equals("True");
		}
		if (Character.isLetter(first) || first == '_') {
			if (token.equals("p") && accept("[")) {
				List<Object> values = list();
				if (!evaluating()) {
					return null;
				}
				if (values.size() != 6) {
					throw error("a pose has 6 numbers");
				}
				return new Pose(numbers(values));
			}
			int column = columns.get(position - 1);
			try {
				if (accept("(")) {
					return call(token);
				}
				return evaluating() ? context.variable(token) : null;
			} catch (ScriptError e) {
				throw e.column > 0 ? e : new ScriptError(e.getMessage(), column);
			}
		}
		position--;
		throw error("unexpected '" + token + "'");
	}

	private List<Object> list() {
		List<Object> result = new ArrayList<Object>();
		if (accept("]")) {
			return result;
		}
		do {
			result.add(or());
		} while (accept(","));
		expect("]");
		return result;
	}

	private Object call(String name) {
		List<Object> arguments = new ArrayList<Object>();
		Map<String, Object> namedArguments = new LinkedHashMap<String, Object>();
		if (!accept(")")) {
			do {
				if (position + 1 < tokens.size() && tokens.get(position + 1).equals("=")
					&& Character.isLetter(peek().charAt(0))) {
					String argumentName = tokens.get(position);
					position += 2;
					namedArguments.put(argumentName, or());
				} else {
					arguments.add(or());
				}
			} while (accept(","));
			expect(")");
		}
		return evaluating() ? context.call(name, arguments, namedArguments) : null;
	}

	static boolean truth(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() != 0;
		}
		throw new ScriptError("not a boolean: " + format(value), 0);
	}

	static double number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return (Boolean) value ? 1 : 0;
		}
		throw new ScriptError("not a number: " + format(value), 0);
	}

	@SuppressWarnings("unchecked")
	static List<Object> elements(Object value) {
		if (value instanceof List) {
			return (List<Object>) value;
		}
		if (value instanceof Pose) {
			List<Object> result = new ArrayList<Object>();
			for (double each : ((Pose) value).values) {
				result.add(each);
			}
			return result;
		}
		throw new ScriptError("not a list: " + format(value), 0);
	}

	static double[] numbers(Object value) {
		List<Object> elements = elements(value);
		double[] result = new double[elements.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = number(elements.get(i));
		}
		return result;
	}

	/**
	 * The value in script form.
	 */
	static String format(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value ? "True" : "False";
		}
		if (value instanceof Pose) {
			return "p" + format(elements(value));
		}
		if (value instanceof List) {
			StringBuilder result = new StringBuilder("[");
			for (Object each : (List<?>) value) {
				result.append(result.length() > 1 ? ", " : "").append(format(each));
			}
			return result.append("]").toString();
		}
		return String.valueOf(value);
	}
}
