/*
 * Tracks references to TCPs keyed by TCP name and creates TCPReference objects that resolve
 * against the installation lookup. A TCPObserver registered at construction rekeys references when
 * a TCP is renamed. It calls referenceChange when a TCP is added or removed, so holders of a name
 * are told it may now resolve differently.
 */
package gui.program.services;

import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.tcp.TCPObserver;
import com.ur.view.tcp.core.TCP;

import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

public class TCPReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, TCP, TCPReference>
{
  private final RobotInstallationLookupService installationLookup;

  private class TCPOwnerUpdater implements TCPObserver
  {
    @Override
    public void nameChanged(TCP entity, String oldName, String newName)
    {
      keyChange(oldName, newName);
    }

    @Override
    public void added(TCP tcp)
    {
      // Added and removed share this handling, since either one can change what the same name
      // resolves to.
      referenceChange(getReferenceTo(tcp));
    }

    @Override
    public void removed(TCP tcp)
    {
      referenceChange(getReferenceTo(tcp));
    }
  }

  @Inject
  public TCPReferenceHandlingStrategy(RobotInstallationLookupService installationLookup)
  {
    this.installationLookup = installationLookup;

    EventNotificationService.register(this, TCPObserver.class, new TCPOwnerUpdater());
  }

  @Override
  protected TCPReference createReference(String key)
  {
    return new TCPReference(key, installationLookup);
  }

  @Override
  protected String getKeyFor(TCP target)
  {
    return target.getName();
  }
}
