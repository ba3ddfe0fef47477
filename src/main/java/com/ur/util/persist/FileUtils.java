package com.ur.util.persist;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/**
 * File helpers. Text files are read and written as UTF-8.
 */
public final class FileUtils {

	public static final Charset UTF_8 = StandardCharsets.UTF_8;

	/**
	 * Characters that may not be in a file name on the file systems the program writes to.
	 */
	private static final String ILLEGAL_FILE_NAME_CHARACTERS = "/\\:*?\"<>|";

	private FileUtils() {
	}

	/**
	 * Copies the file, replacing the target if it exists.
	 */
	public static void copy(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void copy(String source, String target) throws IOException {
		copy(new File(source), new File(target));
	}

	/**
	 * Copies the directory, with all it holds, into the target directory.
	 */
	public static void copyDir(File directory, File targetDirectory) throws IOException {
		org.apache.commons.io.FileUtils.copyDirectoryToDirectory(directory, targetDirectory);
	}

	/**
	 * The text after the last '.' of the name, or null when the name has no '.'.
	 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? null : fileName.substring(dot + 1);
	}

	public static String getExtension(File file) {
		return getExtension(file.getName());
	}

	/**
	 * The path of the directory that holds the file.
	 */
	public static String getPath(File file) {
		return file.getAbsoluteFile().getParent();
	}

	/**
	 * False when the name holds a path separator, a character that file systems refuse, or a
	 * control character.
	 */
	public static boolean allowedFileName(String fileName) {
		for (char each : fileName.toCharArray()) {
			if (ILLEGAL_FILE_NAME_CHARACTERS.indexOf(each) >= 0 || Character.isISOControl(each)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The base name when no file of that name and extension is in the directory, otherwise the base
	 * name with the lowest free number appended ("default_1"). The extension is not included.
	 */
	public static String getNextAvailableFileName(File directory, String baseName, String extension) {
		String name = baseName;
		for (int number = 1; new File(directory, name + extension).exists(); number++) {
			name = baseName + "_" + number;
		}
		return name;
	}

	/**
	 * The text of the file, or defaultText when it cannot be read.
	 */
	public static String readFromFile(File file, String defaultText) {
		try {
			return new String(Files.readAllBytes(file.toPath()), UTF_8);
		} catch (IOException e) {
			return defaultText;
		}
	}

	/**
	 * Replaces the file's content with the text. A failure is thrown as UncheckedIOException.
	 */
	public static void writeToFile(String text, File file) {
		try {
			Files.write(file.toPath(), text.getBytes(UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Properties readPropertiesFromFile(String fileName) throws IOException {
		Properties properties = new Properties();
		Reader reader = new InputStreamReader(new FileInputStream(fileName), UTF_8);
		try {
			properties.load(reader);
		} finally {
			reader.close();
		}
		return properties;
	}

	public static void writePropertiesToFile(String fileName, Properties properties) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(fileName), UTF_8);
		try {
			properties.store(writer, null);
		} finally {
			writer.close();
		}
	}
}
