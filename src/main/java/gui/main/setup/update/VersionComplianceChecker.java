package gui.main.setup.update;

import com.ur.polyscope.version.Version;

/**
 * Decides whether an update to the given software version may be installed on this robot.
 */
public interface VersionComplianceChecker {

  boolean isVersionAllowed(Version versionToTest);
}
