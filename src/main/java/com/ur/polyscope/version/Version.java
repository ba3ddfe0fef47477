package com.ur.polyscope.version;

/**
 * A software or file-format version: project name, major.minor.bugfix, build number and build
 * date. Versions are ordered by major, minor, bugfix and build number; name and date do not count.
 */
public class Version {

	public static final Version NULL_VERSION = new Version("", 0, 0, 0, 0, "");
	/**
	 * Stands for any version before 3.0, e.g. for a file that names no version.
	 */
	public static final Version POLYSCOPE_VERSION_PRE_3_0 = new Version("URSoftware", 2, 0, 0, 0, "");
	public static final Version POLYSCOPE_VERSION_3_0 = new Version("URSoftware", 3, 0, 0, 0, "");
	public static final Version POLYSCOPE_VERSION_3_1 = new Version("URSoftware", 3, 1, 0, 0, "");

	private final String projectName;
	private final int majorVersion;
	private final int minorVersion;
	private final int bugfixVersion;
	private final int buildNumberVersion;
	private final String buildDate;

	public Version(String projectName, int majorVersion, int minorVersion, int bugfixVersion, String buildDate) {
		this(projectName, majorVersion, minorVersion, bugfixVersion, 0, buildDate);
	}

	public Version(String projectName, int majorVersion, int minorVersion, int bugfixVersion, int buildNumberVersion,
			String buildDate) {
		this.projectName = projectName;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.bugfixVersion = bugfixVersion;
		this.buildNumberVersion = buildNumberVersion;
		this.buildDate = buildDate;
	}

	/**
	 * A missing version (null) counts as NULL_VERSION.
	 */
	public static boolean isLessThan(Version version, Version other) {
		return compare(version == null ? NULL_VERSION : version, other == null ? NULL_VERSION : other) < 0;
	}

	private static int compare(Version a, Version b) {
		int[] left = { a.majorVersion, a.minorVersion, a.bugfixVersion, a.buildNumberVersion };
		int[] right = { b.majorVersion, b.minorVersion, b.bugfixVersion, b.buildNumberVersion };
		for (int i = 0; i < left.length; i++) {
			if (left[i] != right[i]) {
				return left[i] < right[i] ? -1 : 1;
			}
		}
		return 0;
	}

	public String getProjectName() {
		return projectName;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getBugfixVersion() {
		return bugfixVersion;
	}

	public int getBuildNumberVersion() {
		return buildNumberVersion;
	}

	public String getBuildDate() {
		return buildDate;
	}

	/**
	 * For example "URSoftware 3.4.0.0".
	 */
	@Override
	public String toString() {
		return projectName + " " + majorVersion + "." + minorVersion + "." + bugfixVersion + "." + buildNumberVersion;
	}
}
