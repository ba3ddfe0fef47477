/*
 * Resolves a pin name through the IO service on every call and reports whether a pin exists under
 * that name. Its text is the pin's own text, or the base reference text when no pin is found.
 */
package gui.program.services;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.reference.NameReference;
import com.ur.view.io.IOService;

import javax.inject.Inject;

/**
 * Description: A reference to a {@link Pin}.
 */
public class PinReference extends NameReference<Pin<?>>
{
  private final IOService ioService;

  @Inject
  PinReference(String name, IOService ioService)
  {
    super(name);
    this.ioService = ioService;
  }

  @Override
  public Pin<?> dereference()
  {
    return ioService.getPinWithName(getKey());
  }

  public boolean isUndefined()
  {
    if (dereference() == null)
      return true;
    return false;
  }

  @Override
  public String toString()
  {
    Pin<?> pin = dereference();
    return pin == null ? super.toString() : pin.toString();
  }
}
