/*
 * Builds WarningMessage dialogs whose title and text come from the TextResource given at
 * construction. Each method pairs one title entry with its matching text, and the sub-program
 * variant passes the program name into the text.
 */
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.swing.dialog.WarningMessage;

public class WarningMessageProvider
{
  private TextResource textBundle;

  public WarningMessageProvider(TextResource textBundle)
  {
    this.textBundle = textBundle;
  }

  public WarningMessage createChechsumChangedForInstallation()
  {
    return new WarningMessage(textBundle.ChecksumChangedForInstallationTitle(), textBundle.ChecksumChangedForInstallationText());
  }

  public WarningMessage createRobotNotSupporting3PositionSwitch()
  {
    return new WarningMessage(textBundle.RobotDoesNotSupport3PositionSwitchTitle(), textBundle.RobotDoesNotSupport3PositionSwitchText());
  }

  public WarningMessage subProgramContainsThreads(String subProgramName)
  {
    return new WarningMessage(textBundle.cannotLoadSubProgramThreads(), textBundle.subprogramContainsThreads(subProgramName));
  }
}
