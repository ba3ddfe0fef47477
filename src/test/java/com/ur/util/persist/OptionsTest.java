/*
 * Checks Options, a store of named sections in INI form. Loading must handle comments and blank
 * lines. Saving and loading again must give back every value unchanged, including string and
 * double arrays, strings with line breaks, brackets and escapes, and top-level values. Missing
 * sections and keys give the defaults passed in.
 */
package com.ur.util.persist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

public class OptionsTest {

	@Test
	public void readsSectionsOfAnIniFile() {
		Options options = new Options();
		// A "#" comment line, spaces around "=" and a blank line between sections.
		options.load(new StringReader("# comment\n[Hardware]\nrobot_type = 2\n\n[Other]\nname=x\n"));
		assertEquals(2, options.getSection("Hardware").getInt("robot_type", 0));
		// A missing section still yields a section object, whose reads return the defaults.
		assertEquals(0, options.getSection("Missing").getInt("robot_type", 0));
		assertEquals("x", options.getSection("Other").getString("name"));
	}

	@Test
	public void savedOptionsLoadBackWithArrays() {
		Options options = new Options();
		OptionsSection ports = options.getSection("IOPorts");
		// The elements hold a comma, quotes and an empty string, which the saved form must keep
		// apart.
		ports.setStringArray("names", new String[] { "in, 1", "say \"hi\"", "" });
		ports.setDoubleArray("values", new double[] { 0.5, -1.0 });
		ports.setBoolean("enabled", true);
		StringWriter text = new StringWriter();
		options.save(text);

		Options loaded = new Options();
		loaded.load(new StringReader(text.toString()));
		OptionsSection read = loaded.getSection("IOPorts");
		assertArrayEquals(new String[] { "in, 1", "say \"hi\"", "" }, read.getStringArray("names", null));
		assertArrayEquals(new double[] { 0.5, -1.0 }, read.getDoubleArray("values", null), 0.0);
		assertEquals(true, read.getBoolean("enabled", false));
		// A boolean key cannot be read as a string array, so the default comes back.
		assertArrayEquals(new String[] { "default" }, read.getStringArray("enabled", new String[] { "default" }));
	}

	@Test
	public void stringsWithLineBreaksLoadBackWhole() {
		Options options = new Options();
		OptionsSection notes = options.getSection("Notes");
		// The value holds line breaks, a section header line, a key = value line and a literal
		// backslash n. None of these may be read back as a new section or key.
		notes.setString("text", "first\n[Other]\r\nsecond = 2 \\n");
		notes.setStringArray("lines", new String[] { "a\nb = c", "d" });
		notes.setInt("after", 7);
		StringWriter text = new StringWriter();
		options.save(text);

		Options loaded = new Options();
		loaded.load(new StringReader(text.toString()));
		OptionsSection read = loaded.getSection("Notes");
		assertEquals("first\n[Other]\r\nsecond = 2 \\n", read.getString("text"));
		assertArrayEquals(new String[] { "a\nb = c", "d" }, read.getStringArray("lines", null));
		assertEquals(7, read.getInt("after", 0));
		// "second" must not show up as a key taken from inside the string.
		assertEquals(null, read.getString("second"));
	}

	@Test
	public void topLevelValuesAddedAfterASectionLoadBackAtTheTop() {
		Options options = new Options();
		options.getSection("Hardware").setInt("robot_type", 2);
		// The empty name is the top level. It is set after Hardware, yet it must load back at the
		// top and not inside Hardware.
		options.getSection("").setInt("version", 3);
		StringWriter text = new StringWriter();
		options.save(text);

		Options loaded = new Options();
		loaded.load(new StringReader(text.toString()));
		assertEquals(3, loaded.getSection("").getInt("version", 0));
		assertEquals(0, loaded.getSection("Hardware").getInt("version", 0));
	}
}
