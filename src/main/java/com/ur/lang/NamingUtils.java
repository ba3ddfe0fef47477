package com.ur.lang;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules for the names of program and installation entities. A valid name starts with a letter,
 * holds only letters, digits and underscores, and is no longer than the given maximum. A number
 * appended to a name is written as "_" and the number, for example "Waypoint_2".
 */
public final class NamingUtils {

	/**
	 * The default maximum name length.
	 */
	private static final int MAX_NAME_LENGTH = 15;
	/**
	 * Room kept free for "_" and two digits.
	 */
	private static final int NUMBERING_LENGTH = 3;
	private static final Pattern APPENDED_NUMBER = Pattern.compile("^(.*)_(\\d+)$");

	private NamingUtils() {
	}

	public static boolean isNameValid(String name, int maxLength) {
		if (name == null || name.isEmpty() || name.length() > maxLength || !Character.isLetter(name.charAt(0))) {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			if (!isLegalCharacter(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Turns every character that may not be in a name into an underscore and makes the first
	 * character a letter.
	 */
	public static String convertToJavaValidName(String name) {
		return makeFirstCharLetter(makeLegalCharacters(name));
	}

	public static String makeLegalCharacters(String name) {
		StringBuilder result = new StringBuilder(name.length());
		for (char each : name.toCharArray()) {
			result.append(isLegalCharacter(each) ? each : '_');
		}
		return result.toString();
	}

	/**
	 * Puts "a" in front of a name that does not start with a letter; an empty name becomes "a".
	 */
	public static String makeFirstCharLetter(String name) {
		if (name.isEmpty() || !Character.isLetter(name.charAt(0))) {
			return "a" + name;
		}
		return name;
	}

	/**
	 * Puts "p_" in front of a name that is one of the reserved words, so the result still starts
	 * with a letter.
	 */
	public static String makeReservedNamePrefixed(String name, String[] reservedNames) {
		for (String each : reservedNames) {
			if (each.equals(name)) {
				return "p_" + name;
			}
		}
		return name;
	}

	public static String replaceSpacesWithUnderscores(String name) {
		return name.replace(' ', '_');
	}

	public static String truncateName(String name, int maxLength) {
		return name.length() > maxLength ? name.substring(0, maxLength) : name;
	}

	/**
	 * Shortens the name so that "_" and a two-digit number can be appended within the default
	 * maximum length.
	 */
	public static String truncateNameToSupportNumbering(String name) {
		return truncateName(name, MAX_NAME_LENGTH - NUMBERING_LENGTH);
	}

	public static boolean hasAppendedNumber(String name) {
		return APPENDED_NUMBER.matcher(name).matches();
	}

	/**
	 * The number after the last underscore, or 0 when the name has none.
	 */
	public static int getAppendedNumberFromName(String name) {
		Matcher matcher = APPENDED_NUMBER.matcher(name);
		if (matcher.matches()) {
			return PrimitiveUtils.parseInteger(matcher.group(2), 0);
		}
		return 0;
	}

	/**
	 * "End_2" with 4 gives "End_4". A name without an appended number is returned unchanged.
	 */
	public static String replaceAppendedNumber(String name, int number) {
		Matcher matcher = APPENDED_NUMBER.matcher(name);
		if (matcher.matches()) {
			return matcher.group(1) + "_" + number;
		}
		return name;
	}

	/**
	 * Removes the digits at the end of the name, so "speed2" gives "speed".
	 */
	public static String stripNumbersOffEndOfName(String name) {
		int end = name.length();
		while (end > 0 && Character.isDigit(name.charAt(end - 1))) {
			end--;
		}
		return name.substring(0, end);
	}

	/**
	 * Returns the name when it is not used. Otherwise its appended number, if any, is removed and
	 * the lowest number from 1 up that gives an unused name is appended; the base is shortened so
	 * the result fits within maxLength.
	 */
	public static String createUniqueName(String name, Set<String> usedNames, int maxLength) {
		if (!usedNames.contains(name)) {
			return name;
		}
		Matcher matcher = APPENDED_NUMBER.matcher(name);
		String base = matcher.matches() ? matcher.group(1) : name;
		for (int number = 1; ; number++) {
			String suffix = "_" + number;
			String candidate = truncateName(base, maxLength - suffix.length()) + suffix;
			if (!usedNames.contains(candidate)) {
				return candidate;
			}
		}
	}

	private static boolean isLegalCharacter(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
