package com.ur.swing;

/**
 * Switches between the cards of a flippable panel. A card class is found in the flippable that
 * holds it; the argument is passed to the card's enter.
 */
public interface FlipManager {

	/**
	 * Shows the card of the given class and enters it with null.
	 */
	void switchTo(Class<? extends CardPanel> cardClass);

	/**
	 * Shows the card of the given class and enters it with the argument.
	 */
	void switchTo(Class<? extends CardPanel> cardClass, Object argument);

	/**
	 * Like switchTo, but remembers the current card, so navigateBack returns to it.
	 */
	void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument);

	/**
	 * Leaves the current card and returns to the card it was stacked from. The result of the
	 * current card's exit is passed to the enter of the card returned to.
	 */
	void navigateBack();

	/**
	 * Flips nothing. For cards that are shown outside any flippable panel.
	 */
	class DummyFlipManager implements FlipManager {

		@Override
		public void switchTo(Class<? extends CardPanel> cardClass) {
		}

		@Override
		public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
		}

		@Override
		public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
		}

		@Override
		public void navigateBack() {
		}
	}
}
