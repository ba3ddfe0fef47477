/*
 * Combo box model of pins that can select an entry from a pin reference's key. When no pin matches
 * the key, the reference itself is inserted and selected.
 */
package gui.swing.renderers;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import gui.program.services.PinReference;

import javax.swing.DefaultComboBoxModel;

public class PinComboBoxModel extends DefaultComboBoxModel
{
	public void addAllElements(Iterable<? extends Pin<?>> elements)
	{
		for(Pin<?> each : elements)
		{
			addElement(each);
		}
	}

	public void addAllElements(Pin<?>[] elements)
	{
		for(Pin<?> each : elements)
		{
			addElement(each);
		}
	}
	
	public void selectPinReference(PinReference pinReference)
	{
		String pinName = pinReference.getKey();
		for(int i= 0; i < getSize(); i++) 
		{		
			Object eachElement = getElementAt(i);
			if (eachElement instanceof Pin)
			{
				Pin<?> eachPin = (Pin<?>)eachElement;
				// A pin matches when the key equals either its default name or its current name.
				// The first match in model order wins.
				if (EqualsUtil.equalsOneOf(pinName, eachPin.getDefaultName(), eachPin.getName()))
				{
					setSelectedItem(eachPin);
					return;
				}
			}
		}
		
		// The reference is inserted at index 1, so the model must already hold at least one
		// element, or the insert is out of range. Whatever is at index 0 stays first.
		insertElementAt(pinReference, 1);
		setSelectedItem(pinReference);
	}
}
