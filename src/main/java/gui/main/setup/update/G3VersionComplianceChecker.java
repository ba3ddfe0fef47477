/*
 * Accepts a version only when its major number is 3, because the lower and upper bounds are both
 * 3; for example 3.5 passes and 5.0 fails.
 */
package gui.main.setup.update;

import com.ur.polyscope.version.Version;

public class G3VersionComplianceChecker implements VersionComplianceChecker {

  private static final int MIN_ALLOWED_MAJOR_VERSION = 3;
  private static final int MAX_ALLOWED_MAJOR_VERSION = 3;

  @Override
  public boolean isVersionAllowed(Version versionToTest) {
    int majorVersion = versionToTest.getMajorVersion();
    if ((majorVersion >= MIN_ALLOWED_MAJOR_VERSION) && (majorVersion <= MAX_ALLOWED_MAJOR_VERSION)) {
      return true;
    }
    else {
      return false;
    }
  }
}
