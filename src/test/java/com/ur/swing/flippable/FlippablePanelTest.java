/*
 * Checks card navigation in a FlippablePanel holding two cards. Stacking a card and navigating
 * back returns to the first card, and that card receives the value the second card's exit
 * produced. A switch to a card class the panel does not hold goes to the card parent, and the
 * current card stays. The small CardPanel subclasses record or supply values so the assertions can
 * see them.
 */
package com.ur.swing.flippable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.swing.CardPanel;

import org.junit.Before;
import org.junit.Test;

public class FlippablePanelTest {

	/**
	 * Records the argument given to enter, so the test sees what navigating back delivers.
	 */
	static class Home extends CardPanel {
		Object entered;

		@Override
		public void enter(Object argument) {
			entered = argument;
		}
	}

	/**
	 * exit returns a fixed value, which the back-navigation test expects Home to receive.
	 */
	static class Chooser extends CardPanel {
		@Override
		public Object exit() {
			return "chosen";
		}
	}

	/**
	 * Records the class passed to switchTo and switches nothing.
	 */
	static class Parent extends CardPanel {
		Class<?> switchedTo;

		@Override
		public void switchTo(Class<? extends CardPanel> cardClass, Object argument) {
			switchedTo = cardClass;
		}
	}

	/**
	 * Never added to the panel, so it serves as a card class the panel does not hold.
	 */
	static class Elsewhere extends CardPanel {
	}

	private FlippablePanel panel;
	private Home home;
	private Chooser chooser;

	@Before
	public void setUp() {
		panel = new FlippablePanel();
		home = new Home();
		chooser = new Chooser();
		// Home is added first and is expected to be the current card at the start.
		panel.addCardPanel(home);
		panel.addCardPanel(chooser);
	}

	@Test
	public void goesToACardAndBackThroughItsHistory() {
		assertSame(home, panel.getCurrentCard());
		home.stackCurrentCardAndSwitchTo(Chooser.class, null);
		assertSame(chooser, panel.getCurrentCard());
		chooser.navigateBack();
		assertSame(home, panel.getCurrentCard());
		assertEquals("chosen", home.entered);
	}

	@Test
	public void aCardItDoesNotHoldIsLeftToTheCardParent() {
		Parent parent = new Parent();
		panel.setCardParent(parent);
		panel.switchTo(Elsewhere.class);
		assertEquals(Elsewhere.class, parent.switchedTo);
		assertSame(home, panel.getCurrentCard());
	}
}
