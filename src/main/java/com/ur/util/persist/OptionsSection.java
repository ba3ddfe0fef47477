/*
 * Keeps one section's values as text in a LinkedHashMap: typed setters turn each value into its
 * saved text, and typed getters parse that text back or fall back to the caller's default. Every
 * write goes through setText, including the lines that readLine takes from Options.load or
 * loadFromStringRepresentation, and toString writes the values back as "key = value" lines in the
 * order they were set. Strings are escaped when set and unescaped when read, so text read from a
 * file stays raw until it is asked for. Number and boolean arrays are parsed by splitting on
 * commas, and string arrays by a quote-aware scanner, because their elements may hold commas.
 */
package com.ur.util.persist;

import com.ur.lang.PrimitiveUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One section of an Options file: values kept as text, in the order they were set. In a string,
 * '\' and line breaks are escaped by a backslash, as "\\", "\n" and "\r", so each value stays on
 * its line. An array is written as "[1, 2, 3]"; the elements of a string array are quoted and
 * escaped the same way, with '"' also escaped by a backslash.
 */
public class OptionsSection implements PrimitiveDictionary, Cloneable {

	/**
	 * Maps each key to its saved text, in first-set order; setting a key again keeps its place.
	 * clone gives the copy its own map.
	 */
	private LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		return PrimitiveUtils.parseBoolean(values.get(key), defaultValue);
	}

	@Override
	public int getInt(String key, int defaultValue) {
		return PrimitiveUtils.parseInteger(values.get(key), defaultValue);
	}

	@Override
	public long getLong(String key, long defaultValue) {
		try {
			// A missing key makes trim throw NullPointerException, which is caught along with
			// NumberFormatException, so both cases give the default; surrounding spaces are
			// allowed, as in " 42 ".
			return Long.parseLong(values.get(key).trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	@Override
	public float getFloat(String key, float defaultValue) {
		return PrimitiveUtils.parseFloat(values.get(key), defaultValue);
	}

	@Override
	public double getDouble(String key, double defaultValue) {
		return PrimitiveUtils.parseDouble(values.get(key), defaultValue);
	}

	@Override
	public String getString(String key, String defaultValue) {
		String value = values.get(key);
		// The stored text stays escaped, and only here does unescape turn the two characters \n
		// back into a line break.
		return value == null ? defaultValue : unescape(value);
	}

	/**
	 * Null when the key is not set.
	 */
	public String getString(String key) {
		return getString(key, null);
	}

	@Override
	public boolean[] getBooleanArray(String key, boolean[] defaultValue) {
		List<String> elements = getElements(key);
		if (elements == null) {
			return defaultValue;
		}
		boolean[] result = new boolean[elements.size()];
		for (int i = 0; i < result.length; i++) {
			String element = elements.get(i);
			// Only the exact lowercase words pass: "[true, false]" gives {true, false}, while
			// "[true, yes]" or "[TRUE]" gives the default, not a partly filled array.
			if (!element.equals("true") && !element.equals("false")) {
				return defaultValue;
			}
			result[i] = Boolean.parseBoolean(element);
		}
		return result;
	}

	@Override
	public int[] getIntArray(String key, int[] defaultValue) {
		List<String> elements = getElements(key);
		if (elements == null) {
			return defaultValue;
		}
		try {
			// "[]" is an array with no elements, so it gives an empty array, not the default.
			int[] result = new int[elements.size()];
			for (int i = 0; i < result.length; i++) {
				// Elements are already trimmed by getElements; one bad element, as in "[1, x]",
				// gives the default for the whole array.
				result[i] = Integer.parseInt(elements.get(i));
			}
			return result;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public long[] getLongArray(String key, long[] defaultValue) {
		List<String> elements = getElements(key);
		if (elements == null) {
			return defaultValue;
		}
		try {
			long[] result = new long[elements.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = Long.parseLong(elements.get(i));
			}
			return result;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public float[] getFloatArray(String key, float[] defaultValue) {
		List<String> elements = getElements(key);
		if (elements == null) {
			return defaultValue;
		}
		try {
			float[] result = new float[elements.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = Float.parseFloat(elements.get(i));
			}
			return result;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public double[] getDoubleArray(String key, double[] defaultValue) {
		List<String> elements = getElements(key);
		if (elements == null) {
			return defaultValue;
		}
		try {
			double[] result = new double[elements.size()];
			for (int i = 0; i < result.length; i++) {
				result[i] = Double.parseDouble(elements.get(i));
			}
			return result;
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public String[] getStringArray(String key, String[] defaultValue) {
		String text = values.get(key);
		if (text == null) {
			return defaultValue;
		}
		// Uses the quote-aware parser rather than getElements, so an element such as "a, b" stays
		// whole instead of being split at its comma.
		List<String> result = parseQuoted(text);
		return result == null ? defaultValue : result.toArray(new String[result.size()]);
	}

	@Override
	public void setBoolean(String key, boolean value) {
		setText(key, String.valueOf(value));
	}

	@Override
	public void setInt(String key, int value) {
		setText(key, String.valueOf(value));
	}

	@Override
	public void setLong(String key, long value) {
		setText(key, String.valueOf(value));
	}

	@Override
	public void setFloat(String key, float value) {
		setText(key, String.valueOf(value));
	}

	@Override
	public void setDouble(String key, double value) {
		setText(key, String.valueOf(value));
	}

	@Override
	public void setString(String key, String value) {
		// Escaping keeps a multi-line string on one saved line: "a", a line break, then "b" is
		// stored as a\nb with a literal backslash.
		setText(key, value == null ? null : escape(value));
	}

	@Override
	public void setBooleanArray(String key, boolean[] value) {
		List<String> elements = new ArrayList<String>();
		for (boolean each : value) {
			elements.add(String.valueOf(each));
		}
		// Joining no elements gives an empty string, so an empty array is stored as "[]", which
		// getElements reads back as an empty list.
		setText(key, "[" + join(elements) + "]");
	}

	@Override
	public void setIntArray(String key, int[] value) {
		List<String> elements = new ArrayList<String>();
		for (int each : value) {
			elements.add(String.valueOf(each));
		}
		setText(key, "[" + join(elements) + "]");
	}

	@Override
	public void setLongArray(String key, long[] value) {
		List<String> elements = new ArrayList<String>();
		for (long each : value) {
			elements.add(String.valueOf(each));
		}
		setText(key, "[" + join(elements) + "]");
	}

	@Override
	public void setFloatArray(String key, float[] value) {
		List<String> elements = new ArrayList<String>();
		for (float each : value) {
			elements.add(String.valueOf(each));
		}
		setText(key, "[" + join(elements) + "]");
	}

	@Override
	public void setDoubleArray(String key, double[] value) {
		List<String> elements = new ArrayList<String>();
		for (double each : value) {
			elements.add(String.valueOf(each));
		}
		setText(key, "[" + join(elements) + "]");
	}

	/**
	 * Null elements are stored as empty strings.
	 */
	@Override
	public void setStringArray(String key, String[] value) {
		List<String> elements = new ArrayList<String>();
		for (String each : value) {
			// For example, {"a,b", null} is stored as ["a,b", ""], with each element escaped and
			// quoted by quote.
			elements.add(quote(each == null ? "" : each));
		}
		setText(key, "[" + join(elements) + "]");
	}

	/**
	 * Lines that are empty, comments (starting with '#' or ';') or without '=' are skipped. Key and
	 * value are trimmed.
	 */
	@Override
	public void loadFromStringRepresentation(String representation) {
		// Accepts both \n and \r\n line ends; each line goes through readLine, so bad lines are
		// skipped and a repeated key keeps its last value.
		for (String line : representation.split("\r?\n")) {
			readLine(line);
		}
	}

	@Override
	public Set<String> getKeys() {
		// Returns a read-only view, so it reflects later sets and removes.
		return Collections.unmodifiableSet(values.keySet());
	}

	@Override
	public boolean isSet(String key) {
		return values.containsKey(key);
	}

	@Override
	public boolean remove(String key) {
		return values.remove(key) != null;
	}

	@Override
	public boolean equivalent(PrimitiveDictionary other) {
		// Compares the text maps as maps, so key order does not matter; a TypedOptionsSection
		// passes the instanceof check too.
		return other instanceof OptionsSection && values.equals(((OptionsSection) other).values);
	}

	@Override
	public OptionsSection clone() {
		try {
			// super.clone copies the field itself, which would leave both objects on one map; the
			// fresh map on the next line lets the copy change without touching the original.
			OptionsSection copy = (OptionsSection) super.clone();
			copy.values = new LinkedHashMap<String, String>(values);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The section as lines of "key = value", in the order the keys were set.
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> each : values.entrySet()) {
			result.append(each.getKey()).append(" = ").append(each.getValue()).append('\n');
		}
		return result.toString();
	}

	/**
	 * Reads one "key = value" line; returns false when the line holds no value.
	 */
	boolean readLine(String line) {
		String trimmed = line.trim();
		int equals = trimmed.indexOf('=');
		// The check equals <= 0 rejects lines with no '=' and lines whose key would be empty, such
		// as "= 5".
		if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";") || equals <= 0) {
			return false;
		}
		// Splits at the first '=', so "path = a=b" gives key "path" and value "a=b"; the value is
		// stored as read and is unescaped only by getString.
		setText(trimmed.substring(0, equals).trim(), trimmed.substring(equals + 1).trim());
		return true;
	}

	/**
	 * Every value is set through here, so a subclass can see each key that is overwritten.
	 */
	protected void setText(String key, String text) {
		values.put(key, text);
	}

	/**
	 * The unquoted elements of an array value, or null when the key is not set or holds no array.
	 */
	private List<String> getElements(String key) {
		String text = values.get(key);
		if (text == null || !text.startsWith("[") || !text.endsWith("]")) {
			return null;
		}
		List<String> result = new ArrayList<String>();
		String inner = text.substring(1, text.length() - 1).trim();
		// Without this check "[]" would split into one empty element, and the number getters would
		// fail on it instead of giving an empty array.
		if (!inner.isEmpty()) {
			for (String each : inner.split(",")) {
				result.add(each.trim());
			}
		}
		return result;
	}

	private static String join(List<String> elements) {
		StringBuilder result = new StringBuilder();
		for (String each : elements) {
			if (result.length() > 0) {
				result.append(", ");
			}
			result.append(each);
		}
		return result.toString();
	}

	private static String quote(String value) {
		// Escaping runs first, so the backslashes it adds are not confused with the one placed
		// before '"': a"b becomes "a\"b".
		return "\"" + escape(value).replace("\"", "\\\"") + "\"";
	}

	private static String escape(String value) {
		return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Undoes escape; a backslash before any other character is kept.
	 */
	private static String unescape(String text) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// The index jumps past the escaped character, so two backslashes followed by n give a
			// backslash and an n, not a line break; \t stays as both characters.
			if (c == '\\' && i + 1 < text.length() && "\\nr".indexOf(text.charAt(i + 1)) >= 0) {
				i++;
				c = text.charAt(i) == 'n' ? '\n' : text.charAt(i) == 'r' ? '\r' : '\\';
			}
			result.append(c);
		}
		return result.toString();
	}

	/**
	 * Reads ["a", "b"] back into its strings, or null when the text is not such an array.
	 */
	private static List<String> parseQuoted(String text) {
		if (!text.startsWith("[") || !text.endsWith("]")) {
			return null;
		}
		List<String> result = new ArrayList<String>();
		int i = 1;
		// end is the index of the closing ']', so the scan covers only the text between the
		// brackets.
		int end = text.length() - 1;
		while (i < end) {
			char c = text.charAt(i);
			// Spaces and commas between elements are skipped, so ["a","b"] and ["a", "b"] read the
			// same; any other character outside quotes makes the method return null.
			if (c == ' ' || c == ',') {
				i++;
			} else if (c == '"') {
				StringBuilder element = new StringBuilder();
				i++;
				while (i < end && text.charAt(i) != '"') {
					// After a backslash the next character is taken as it is, except n and r,
					// which become line breaks; so \\ gives one backslash and \" gives a quote
					// that does not end the element.
					if (text.charAt(i) == '\\' && i + 1 < end) {
						i++;
						element.append(text.charAt(i) == 'n' ? '\n' : text.charAt(i) == 'r' ? '\r' : text.charAt(i));
					} else {
						element.append(text.charAt(i));
					}
					i++;
				}
				// Reaching the closing bracket without a closing quote means the element never
				// ended, so the whole text is not such an array.
				if (i >= end) {
					return null;
				}
				result.add(element.toString());
				i++;
			} else {
				return null;
			}
		}
		return result;
	}
}
