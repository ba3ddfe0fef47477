package com.ur.swing;

import java.awt.CardLayout;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * Card switching for one flippable panel: the cards it holds, by class, shown one at a time in a
 * CardLayout on the host, and a stack per card of the cards it was stacked from.
 * stackCurrentCardAndSwitchTo pushes the current card on the stack of the card switched to, and
 * navigateBack from that card pops it again. A plain switchTo keeps the stacks.
 */
public class SwitchSupport {

	private final JComponent host;

	private final CardLayout layout = new CardLayout();

	private final Map<Class<? extends CardPanel>, CardPanel> cards = new LinkedHashMap<Class<? extends CardPanel>, CardPanel>();

	private final Map<Class<? extends CardPanel>, Deque<Class<? extends CardPanel>>> cardStacks = new HashMap<Class<? extends CardPanel>, Deque<Class<? extends CardPanel>>>();

	private final List<CardChangedListener> listeners = new CopyOnWriteArrayList<CardChangedListener>();

	private Class<? extends CardPanel> currentCardClass;

	public SwitchSupport(JComponent host) {
		this.host = host;
		host.setLayout(layout);
	}

	/**
	 * Adds the card under the given class. The first card added is the one showing.
	 */
	public void addCardPanel(Class<? extends CardPanel> cardClass, CardPanel card) {
		cards.put(cardClass, card);
		host.add(card, cardClass.getName());
		if (currentCardClass == null) {
			currentCardClass = cardClass;
		}
	}

	/**
	 * @return whether a card is held under the class or under a subclass of it
	 */
	public boolean holds(Class<? extends CardPanel> cardClass) {
		return findKey(cardClass) != null;
	}

	public CardPanel getCurrentCard() {
		return currentCardClass == null ? null : cards.get(currentCardClass);
	}

	/**
	 * Exits the current card, shows the card of the class and enters it with the argument.
	 *
	 * @throws IllegalArgumentException when no card of that class is held
	 */
	public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
		Class<? extends CardPanel> key = getKey(cardClass);
		CardPanel current = getCurrentCard();
		if (current != null) {
			current.exit();
		}
		show(key, argument);
	}

	public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
		Class<? extends CardPanel> key = getKey(cardClass);
		Class<? extends CardPanel> from = currentCardClass;
		switchTo(key, argument);
		// A card stacked on itself is only entered again, so one navigateBack leaves it.
		if (from != null && from != key) {
			Deque<Class<? extends CardPanel>> stack = cardStacks.get(key);
			if (stack == null) {
				stack = new ArrayDeque<Class<? extends CardPanel>>();
				cardStacks.put(key, stack);
			}
			stack.push(from);
		}
	}

	/**
	 * Returns from the current card to the card it was stacked from, entering that card with the
	 * current card's exit result.
	 *
	 * @return false, and nothing changes, when the current card was not stacked on another card
	 */
	public boolean navigateBack() {
		Deque<Class<? extends CardPanel>> stack = cardStacks.get(currentCardClass);
		if (stack == null || stack.isEmpty()) {
			return false;
		}
		Class<? extends CardPanel> back = stack.pop();
		Object result = getCurrentCard().exit();
		show(back, result);
		return true;
	}

	public boolean isAllCardStacksEmpty() {
		for (Deque<Class<? extends CardPanel>> each : cardStacks.values()) {
			if (!each.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Forgets every stacked card.
	 */
	public void resetAll() {
		cardStacks.clear();
	}

	public void addCardChangedListener(CardChangedListener listener) {
		listeners.add(listener);
	}

	private void show(Class<? extends CardPanel> key, Object argument) {
		currentCardClass = key;
		layout.show(host, key.getName());
		cards.get(key).enter(argument);
		for (CardChangedListener each : listeners) {
			each.cardSelected(key);
		}
	}

	private Class<? extends CardPanel> getKey(Class<? extends CardPanel> cardClass) {
		Class<? extends CardPanel> key = findKey(cardClass);
		if (key == null) {
			throw new IllegalArgumentException("No card " + cardClass.getName());
		}
		return key;
	}

	private Class<? extends CardPanel> findKey(Class<? extends CardPanel> cardClass) {
		if (cards.containsKey(cardClass)) {
			return cardClass;
		}
		for (Map.Entry<Class<? extends CardPanel>, CardPanel> each : cards.entrySet()) {
			if (cardClass.isInstance(each.getValue())) {
				return each.getKey();
			}
		}
		return null;
	}
}
