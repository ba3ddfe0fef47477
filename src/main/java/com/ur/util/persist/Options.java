package com.ur.util.persist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings in the form of an ini file: sections headed "[name]", each with lines of
 * "key = value". Lines starting with '#' or ';' are comments. Values that come before the first
 * header belong to the section with the empty name.
 */
public class Options {

	private final LinkedHashMap<String, OptionsSection> sections = new LinkedHashMap<String, OptionsSection>();

	/**
	 * Adds the sections and values read to those already held; a value read replaces one with the
	 * same key. Does not close the reader. A read failure is thrown as UncheckedIOException.
	 */
	public void load(Reader reader) {
		BufferedReader lines = new BufferedReader(reader);
		OptionsSection section = getSection("");
		try {
			for (String line = lines.readLine(); line != null; line = lines.readLine()) {
				String trimmed = line.trim();
				if (trimmed.startsWith("[") && trimmed.endsWith("]")) {
					section = getSection(trimmed.substring(1, trimmed.length() - 1).trim());
				} else {
					section.readLine(trimmed);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (sections.get("").getKeys().isEmpty()) {
			sections.remove("");
		}
	}

	/**
	 * Writes every section in the form load reads. A write failure is thrown as
	 * UncheckedIOException.
	 */
	public void save(Writer writer) {
		try {
			OptionsSection unnamed = sections.get("");
			if (unnamed != null) {
				writer.write(unnamed.toString());
				writer.write("\n");
			}
			for (Map.Entry<String, OptionsSection> each : sections.entrySet()) {
				if (each.getKey().isEmpty()) {
					continue;
				}
				writer.write("[" + each.getKey() + "]\n");
				writer.write(each.getValue().toString());
				writer.write("\n");
			}
			writer.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * The section with the name; a missing one is created empty and kept.
	 */
	public OptionsSection getSection(String name) {
		OptionsSection section = sections.get(name);
		if (section == null) {
			section = new OptionsSection();
			sections.put(name, section);
		}
		return section;
	}

	public void setSection(String name, OptionsSection section) {
		sections.put(name, section);
	}
}
