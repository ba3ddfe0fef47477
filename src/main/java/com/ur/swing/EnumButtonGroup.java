package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Mutually exclusive buttons, one per constant of an enum.
 */
public class EnumButtonGroup<E extends Enum<E>> {

	private final ButtonGroup group = new ButtonGroup();

	private final Map<E, AbstractButton> buttons;

	public EnumButtonGroup(Class<E> enumType) {
		buttons = new EnumMap<E, AbstractButton>(enumType);
	}

	public void add(E value, AbstractButton button) {
		buttons.put(value, button);
		group.add(button);
	}

	/**
	 * @return whether a button was added for the value
	 */
	public boolean hasReference(E value) {
		return buttons.containsKey(value);
	}

	/**
	 * Selects the value's button, which deselects the others.
	 */
	public void select(E value) {
		buttons.get(value).setSelected(true);
	}
}
