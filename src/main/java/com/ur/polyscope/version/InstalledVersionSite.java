package com.ur.polyscope.version;

import com.ur.domain.Settings;

import javax.inject.Singleton;

/**
 * The version of the running software: the Implementation-Version of its jar as
 * major.minor.bugfix[.build], or, where the jar names none or the program runs from classes,
 * 3.4.0 for the G3 generation and 5.0.0 for G5.
 */
@Singleton
public class InstalledVersionSite implements VersionSite {
	private static final String PROJECT_NAME = "URSoftware";

	private final Version version = readVersion();

	@Override
	public Version getUrSoftwareVersion() {
		return version;
	}

	static Version readVersion() {
		Version fromJar = parse(InstalledVersionSite.class.getPackage().getImplementationVersion());
		if (fromJar != null) {
			return fromJar;
		}
		if (Settings.getPolyscopeGeneration() == Settings.Generation.G3) {
			return new Version(PROJECT_NAME, 3, 4, 0, 0, "");
		}
		return new Version(PROJECT_NAME, 5, 0, 0, 0, "");
	}

	/**
	 * "5.1.2.1234" gives major 5, minor 1, bugfix 2 and build 1234; a missing build is 0. Null when
	 * the text is not three or four numbers separated by dots.
	 */
	public static Version parse(String text) {
		if (text == null) {
			return null;
		}
		String[] parts = text.trim().split("\\.");
		if (parts.length < 3 || parts.length > 4) {
			return null;
		}
		try {
			int[] numbers = new int[4];
			for (int i = 0; i < parts.length; i++) {
				numbers[i] = Integer.parseInt(parts[i]);
			}
			return new Version(PROJECT_NAME, numbers[0], numbers[1], numbers[2], numbers[3], "");
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
