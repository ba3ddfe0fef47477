package com.ur.lang;

import java.util.Comparator;

/**
 * Orders texts so that numbers inside them compare by value: "var_2" comes before "var_10".
 * Other characters compare case-insensitively. Values are compared by their string form.
 */
public class EmbeddedNumberComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		String a = String.valueOf(o1);
		String b = String.valueOf(o2);
		int i = 0;
		int j = 0;
		while (i < a.length() && j < b.length()) {
			char ca = a.charAt(i);
			char cb = b.charAt(j);
			if (Character.isDigit(ca) && Character.isDigit(cb)) {
				int endA = endOfNumber(a, i);
				int endB = endOfNumber(b, j);
				int result = compareNumbers(a.substring(i, endA), b.substring(j, endB));
				if (result != 0) {
					return result;
				}
				i = endA;
				j = endB;
			} else {
				int result = Character.compare(Character.toLowerCase(ca), Character.toLowerCase(cb));
				if (result != 0) {
					return result;
				}
				i++;
				j++;
			}
		}
		int result = (a.length() - i) - (b.length() - j);
		return result != 0 ? result : a.compareTo(b);
	}

	private static int endOfNumber(String text, int start) {
		int end = start;
		while (end < text.length() && Character.isDigit(text.charAt(end))) {
			end++;
		}
		return end;
	}

	/**
	 * Compares digit strings of any length by value, without parsing them.
	 */
	private static int compareNumbers(String a, String b) {
		String strippedA = stripLeadingZeros(a);
		String strippedB = stripLeadingZeros(b);
		if (strippedA.length() != strippedB.length()) {
			return strippedA.length() - strippedB.length();
		}
		return strippedA.compareTo(strippedB);
	}

	private static String stripLeadingZeros(String digits) {
		int start = 0;
		while (start < digits.length() - 1 && digits.charAt(start) == '0') {
			start++;
		}
		return digits.substring(start);
	}
}
