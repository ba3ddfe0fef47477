package com.ur.swing.flippable;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Cards on tabs. Choosing a tab exits the card shown and enters the chosen one. A switch to a card
 * class on no tab is passed on to the card parent.
 */
public class FlippableTabbedPanel extends JPanel implements FlipManager {
	private final JTabbedPane tabs = new JTabbedPane();
	private final List<CardPanel> cards = new ArrayList<CardPanel>();
	private CardPanel cardParent;
	private CardPanel currentCard;
	private boolean switching = false;

	public FlippableTabbedPanel() {
		super(new BorderLayout());
		setOpaque(false);
		add(tabs, BorderLayout.CENTER);
		tabs.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				if (!switching) {
					show(tabs.getSelectedIndex(), null);
				}
			}
		});
	}

	public void addCardPanel(CardPanel card, String title) {
		card.setFlipManager(this);
		cards.add(card);
		switching = true;
		tabs.addTab(title, card);
		switching = false;
		if (currentCard == null) {
			currentCard = card;
		}
	}

	public void setCardParent(CardPanel cardParent) {
		this.cardParent = cardParent;
	}

	public void enterActiveChild(Object argument) {
		if (currentCard != null) {
			currentCard.enter(argument);
		}
	}

	public Object exitActiveChild() {
		return currentCard == null ? null : currentCard.exit();
	}

	@Override
	public void switchTo(Class<? extends CardPanel> cardClass) {
		switchTo(cardClass, null);
	}

	@Override
	public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
		int index = indexOf(cardClass);
		if (index < 0) {
			if (cardParent == null) {
				throw new IllegalArgumentException("No card " + cardClass.getName());
			}
			cardParent.switchTo(cardClass, argument);
			return;
		}
		show(index, argument);
	}

	/**
	 * Tabs keep no history, so a card on a tab is a plain switch; a card on no tab is stacked by
	 * the card parent.
	 */
	@Override
	public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
		if (indexOf(cardClass) < 0 && cardParent != null) {
			cardParent.stackCurrentCardAndSwitchTo(cardClass, argument);
			return;
		}
		switchTo(cardClass, argument);
	}

	@Override
	public void navigateBack() {
		if (cardParent != null) {
			cardParent.navigateBack();
		}
	}

	private int indexOf(Class<? extends CardPanel> cardClass) {
		for (int i = 0; i < cards.size(); i++) {
			if (cardClass.isInstance(cards.get(i))) {
				return i;
			}
		}
		return -1;
	}

	private void show(int index, Object argument) {
		if (index < 0) {
			return;
		}
		if (currentCard != null) {
			currentCard.exit();
		}
		currentCard = cards.get(index);
		switching = true;
		tabs.setSelectedIndex(index);
		switching = false;
		currentCard.enter(argument);
	}
}
