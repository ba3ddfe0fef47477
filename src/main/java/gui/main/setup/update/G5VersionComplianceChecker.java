/*
 * Accepts a version only when its major number is 5, because the lower and upper bounds are both
 * 5; for example 5.2 passes and 3.5 fails.
 */
package gui.main.setup.update;

import com.ur.polyscope.version.Version;

public class G5VersionComplianceChecker implements VersionComplianceChecker {

  private static final int MIN_ALLOWED_MAJOR_VERSION = 5;
  private static final int MAX_ALLOWED_MAJOR_VERSION = 5;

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
