package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A screen shown by a flippable panel. The flippable sets itself as the card's flip manager when
 * the card is added, enters the card when it is shown and exits it when it is left. The card's
 * switchTo, stackCurrentCardAndSwitchTo and navigateBack go through that flip manager.
 */
public class CardPanel extends JPanel {

	protected FlipManager flipManager;

	private Object dataObject;

	public void setFlipManager(FlipManager flipManager) {
		this.flipManager = flipManager;
	}

	/**
	 * Called when the card is shown. The argument is kept as the card's data object.
	 */
	public void enter(Object argument) {
		dataObject = argument;
	}

	/**
	 * Called when the card is left.
	 *
	 * @return the result passed on to the card that is returned to by navigateBack
	 */
	public Object exit() {
		return null;
	}

	/**
	 * @return the argument of the last enter
	 */
	public Object getDataObject() {
		return dataObject;
	}

	public void switchTo(Class<? extends CardPanel> cardClass) {
		flipManager.switchTo(cardClass);
	}

	public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
		flipManager.switchTo(cardClass, argument);
	}

	public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
		flipManager.stackCurrentCardAndSwitchTo(cardClass, argument);
	}

	public void navigateBack() {
		flipManager.navigateBack();
	}

	/**
	 * Gives the labels of the card's title panel the title font.
	 */
	protected void configureTitle(Font font, JPanel titlePanel) {
		for (JLabel each : GuiUtilities.getComponentsOfType(JLabel.class, titlePanel)) {
			each.setFont(font);
		}
	}
}
