package com.ur.dashboardserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches dashboard input against a definition such as "profile [-c] -d &lt;rest&gt;". A plain word
 * must be there (case does not matter), "[-x]" is an option that may be there, "&lt;arg&gt;" takes
 * one word and "&lt;rest&gt;" takes the rest of the line. Words are separated by blanks.
 */
public class ScriptActionDefinitionParser {

	private static final String ARGUMENT = "<arg>";
	private static final String REST = "<rest>";

	private final String[] definition;

	public ScriptActionDefinitionParser(String definition) {
		this.definition = definition.trim().split("\\s+");
	}

	public boolean isMatch(String input) {
		return parse(input) != null;
	}

	/**
	 * The value of the index-th &lt;arg&gt; or &lt;rest&gt; of the definition, or null if the input does not
	 * match.
	 */
	public String getArgument(int index, String input) {
		Parsed parsed = parse(input);
		if (parsed == null || index >= parsed.arguments.size()) {
			return null;
		}
		return parsed.arguments.get(index);
	}

	/**
	 * True if the input holds the given option where the definition has it, whether or not the
	 * rest of the input matches: "profile -c" holds the -c of "profile [-c] -d &lt;rest&gt;".
	 */
	public boolean hasOption(String option, String input) {
		Parsed parsed = parse(input, false);
		return parsed != null && parsed.options.contains(option.toLowerCase());
	}

	private static final class Parsed {
		private final List<String> arguments = new ArrayList<String>();
		private final List<String> options = new ArrayList<String>();
	}

	private Parsed parse(String input) {
		return parse(input, true);
	}

	/**
	 * With whole false, the input may end early or differ: what matched up to there is given.
	 */
	private Parsed parse(String input, boolean whole) {
		String rest = input.trim();
		Parsed parsed = new Parsed();
		for (String each : definition) {
			if (each.equals(REST)) {
				if (rest.isEmpty()) {
					return whole ? null : parsed;
				}
				parsed.arguments.add(rest);
				rest = "";
				continue;
			}
			String word = firstWord(rest);
			if (each.startsWith("[") && each.endsWith("]")) {
				String option = each.substring(1, each.length() - 1);
				if (word.equalsIgnoreCase(option)) {
					parsed.options.add(option.toLowerCase());
					rest = afterFirstWord(rest);
				}
				continue;
			}
			if (word.isEmpty()) {
				return whole ? null : parsed;
			}
			if (each.equals(ARGUMENT)) {
				parsed.arguments.add(word);
			} else if (!word.equalsIgnoreCase(each)) {
				return whole ? null : parsed;
			}
			rest = afterFirstWord(rest);
		}
		return rest.isEmpty() || !whole ? parsed : null;
	}

	private static String firstWord(String text) {
		String[] parts = text.split("\\s+", 2);
		return parts[0];
	}

	private static String afterFirstWord(String text) {
		String[] parts = text.split("\\s+", 2);
		return parts.length > 1 ? parts[1].trim() : "";
	}
}
