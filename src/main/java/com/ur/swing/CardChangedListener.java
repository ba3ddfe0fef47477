package com.ur.swing;

/**
 * Told when a flippable panel has shown another card.
 */
public interface CardChangedListener {

	void cardSelected(Class<? extends CardPanel> panel);
}
