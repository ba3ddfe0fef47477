/*
 * Shows pins and pin references as text with no icon, and flags every pin reference as an error.
 */
package gui.swing.renderers;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.RenderingStrategy;

import gui.program.services.PinReference;

import javax.swing.Icon;

public class PinRenderingStrategy implements RenderingStrategy
{
	@Override
	public String getText(Object value)
	{
		// A reference that resolves to a pin shows that pin's display name. Otherwise the raw key
		// is shown.
		if (value instanceof PinReference)
		{
			PinReference pinReference = (PinReference) value;
			Pin<?> pin = pinReference.dereference();
			if (pin != null)
			{
				return pin.getDisplayName();
			}
			return pinReference.getKey();
		}
		if (value instanceof Pin)
		{
			Pin<?> pin = (Pin<?>)value;
			return pin.getDisplayName();
		}
		return (value != null) ? value.toString() : "";
	}

	@Override
	public Icon getIcon(Object value)
	{
		return null;
	}
	
	@Override
	public boolean hasError(Object value)
	{
		// Any PinReference is flagged, even one that resolves to a pin. Pins and all other values
		// are never flagged.
		return value instanceof PinReference;
	}
}
