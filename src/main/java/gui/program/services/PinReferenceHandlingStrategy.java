/*
 * Creates and tracks PinReference objects keyed by a pin's default name, and registers an inner
 * PinObserver for pin events. A rename passes the old and new names on as a key change. Type
 * changes, additions and removals mark the pin's reference as changed.
 */
package gui.program.services;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.polyscope.controllerinterface.modbus.pin.PinObserver;
import com.ur.reference.ReferenceHandlingStrategyImpl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.io.IOService;

import javax.inject.Inject;

/**
 * Ensures {@link PinReference} names are always kept in sync with their {@link Pin} parents.
 */
public class PinReferenceHandlingStrategy extends ReferenceHandlingStrategyImpl<String, Pin<?>, PinReference>
{
  private final IOService ioService;

  @Inject
  public PinReferenceHandlingStrategy(IOService ioService)
  {
    this.ioService = ioService;
    EventNotificationService.register(this, PinObserver.class, new PinOwnerUpdater());
  }

  @Override
  protected PinReference createReference(String key)
  {
    return new PinReference(key, ioService);
  }

  @Override
  protected String getKeyFor(Pin<?> target)
  {
    // Keys come from the default name, while nameChanged rekeys with the names carried by the
    // event.
    return target.getDefaultName();
  }

  private final class PinOwnerUpdater implements PinObserver
  {

    @Override
    public void nameChanged(Pin<?> host, String oldName, String newName)
    {
      keyChange(oldName, newName);
    }

    public void typeChanged(Pin<?> host)
    {
      referenceChange(getReferenceTo(host));
    }

    public void added(Pin<?> host)
    {
      referenceChange(getReferenceTo(host));
    }

    public void removed(Pin<?> host)
    {
      referenceChange(getReferenceTo(host));
    }
  }
}
