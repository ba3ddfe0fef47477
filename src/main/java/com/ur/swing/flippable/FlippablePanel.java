package com.ur.swing.flippable;

import com.ur.swing.CardChangedListener;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.swing.SwitchSupport;

import java.util.List;

import javax.swing.JPanel;

/**
 * Shows one of its cards at a time and keeps the navigation history between them. A switch to a
 * card class this panel does not hold, and a navigateBack with no history here, are passed on to
 * the card this panel sits in (its card parent).
 */
public class FlippablePanel extends JPanel implements FlipManager {
	private final SwitchSupport switchSupport = new SwitchSupport(this);
	private CardPanel cardParent;

	public FlippablePanel() {
		setOpaque(false);
	}

	public void addCardPanel(CardPanel card) {
		addCardPanel(card.getClass(), card);
	}

	/**
	 * Adds the card under the given class; switches to that class or a subclass show it.
	 */
	public void addCardPanel(Class<? extends CardPanel> cardClass, CardPanel card) {
		card.setFlipManager(this);
		switchSupport.addCardPanel(cardClass, card);
	}

	public void setCardParent(CardPanel cardParent) {
		this.cardParent = cardParent;
	}

	public CardPanel getCurrentCard() {
		return switchSupport.getCurrentCard();
	}

	/**
	 * @return whether the card showing is of one of the classes
	 */
	public boolean isOneOfCardsActive(List<Class<?>> cardClasses) {
		CardPanel current = getCurrentCard();
		for (Class<?> each : cardClasses) {
			if (each.isInstance(current)) {
				return true;
			}
		}
		return false;
	}

	public SwitchSupport getSwitchSupport() {
		return switchSupport;
	}

	public void addCardChangedListener(CardChangedListener listener) {
		switchSupport.addCardChangedListener(listener);
	}

	@Override
	public void switchTo(Class<? extends CardPanel> cardClass) {
		switchTo(cardClass, null);
	}

	@Override
	public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
		if (!switchSupport.holds(cardClass) && cardParent != null) {
			cardParent.switchTo(cardClass, argument);
			return;
		}
		switchSupport.switchTo(cardClass, argument);
	}

	@Override
	public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
		if (!switchSupport.holds(cardClass) && cardParent != null) {
			cardParent.stackCurrentCardAndSwitchTo(cardClass, argument);
			return;
		}
		switchSupport.stackCurrentCardAndSwitchTo(cardClass, argument);
	}

	@Override
	public void navigateBack() {
		if (!switchSupport.navigateBack() && cardParent != null) {
			cardParent.navigateBack();
		}
	}

	/**
	 * Enters the card showing again, without switching.
	 */
	public void enterActiveChild(Object argument) {
		CardPanel current = getCurrentCard();
		if (current != null) {
			current.enter(argument);
		}
	}

	/**
	 * Exits the card showing.
	 *
	 * @return the card's exit result
	 */
	public Object exitActiveChild() {
		CardPanel current = getCurrentCard();
		return current == null ? null : current.exit();
	}

	/**
	 * Forgets the navigation history of every card.
	 */
	public void resetAll() {
		switchSupport.resetAll();
	}
}
