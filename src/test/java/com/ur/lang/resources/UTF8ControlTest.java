/*
 * Writes a base and a Danish properties file as UTF-8 into a temporary folder and loads them as a
 * resource bundle through UTF8Control. It checks that non-ASCII text is read intact and that a key
 * missing from the Danish file is taken from the base file.
 */
package com.ur.lang.resources;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UTF8ControlTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsNonAsciiTextAndFallsBackToTheBaseFile() throws Exception {
		File directory = folder.newFolder("i18n", "text");
		Files.write(new File(directory, "texts.properties").toPath(),
				"greeting=Hello\nfarewell=Bye\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(directory, "texts_da.properties").toPath(),
				"greeting=Hej \u00e6\u00f8\u00e5 \u65e5\u672c\n".getBytes(StandardCharsets.UTF_8));
		// A null parent keeps the bundle from being found on the test classpath, so only the
		// temporary folder is searched.
		ClassLoader loader = new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, null);

		ResourceBundle bundle = ResourceBundle.getBundle("i18n/text/texts", new Locale("da"), loader, new UTF8Control());

		assertEquals("Hej \u00e6\u00f8\u00e5 \u65e5\u672c", bundle.getString("greeting"));
		assertEquals("Bye", bundle.getString("farewell"));
	}
}
