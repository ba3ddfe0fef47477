/*
 * A TCP reference that stores only a name. It resolves the name on each dereference, so renames
 * and removals show at lookup time.
 */
package gui.program.services;

import com.ur.reference.NameReference;
import com.ur.view.tcp.core.TCP;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

public class TCPReference extends NameReference<TCP>
{
  private final transient RobotInstallationLookupService installationLookup;

  @Inject
  public TCPReference(String referencedName, RobotInstallationLookupService installationLookup)
  {
    super(referencedName);
    this.installationLookup = installationLookup;
  }

  @Override
  public TCP dereference()
  {
    // Nothing is cached; each call asks the current installation's TCP settings.
    return installationLookup.getTCPSettings().getTCPByName(getKey());
  }
}
