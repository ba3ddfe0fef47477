/*
 * Checks SwitchSupport's card switching. Cards are registered by class, and switching calls enter
 * with the given argument. Stacking keeps the current card to return to, and going back passes the
 * leaving card's exit result to the card it returns to.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

public class SwitchSupportTest {

	private SwitchSupport switchSupport;
	private RecordingCard home;
	private Chooser chooser;

	@Before
	public void setUp() {
		switchSupport = new SwitchSupport(new JPanel());
		home = new RecordingCard("chosen file");
		chooser = new Chooser();
		switchSupport.addCardPanel(RecordingCard.class, home);
		switchSupport.addCardPanel(Chooser.class, chooser);
	}

	@Test
	public void stackedCardReturnsWithItsExitResult() {
		switchSupport.switchTo(RecordingCard.class, "program");
		switchSupport.stackCurrentCardAndSwitchTo(Chooser.class, "container");

		assertSame(chooser, switchSupport.getCurrentCard());
		assertEquals("container", chooser.entered);
		assertFalse(switchSupport.isAllCardStacksEmpty());

		// Back pops the stack: chooser's exit result is passed to home's enter, and the stacks are
		// empty again.
		assertTrue(switchSupport.navigateBack());
		assertSame(home, switchSupport.getCurrentCard());
		assertEquals("from chooser", home.entered);
		assertTrue(switchSupport.isAllCardStacksEmpty());
	}

	@Test
	public void backWithoutStackDoesNothing() {
		// Switching without stacking leaves nothing to return to.
		switchSupport.switchTo(Chooser.class, null);

		assertFalse(switchSupport.navigateBack());
		assertSame(chooser, switchSupport.getCurrentCard());
	}

	@Test
	public void resetForgetsStackedCards() {
		switchSupport.stackCurrentCardAndSwitchTo(Chooser.class, null);
		// resetAll drops the stacked card, so back then finds nothing to return to.
		switchSupport.resetAll();

		assertTrue(switchSupport.isAllCardStacksEmpty());
		assertFalse(switchSupport.navigateBack());
	}

	@Test
	public void aSuperclassFindsTheCardOfASubclass() {
		SwitchSupport other = new SwitchSupport(new JPanel());
		other.addCardPanel(Chooser.class, chooser);

		// With only Chooser registered, a request for its superclass RecordingCard finds that card
		// and enters it.
		assertTrue(other.holds(RecordingCard.class));
		other.switchTo(RecordingCard.class, "node");
		assertSame(chooser, other.getCurrentCard());
		assertEquals("node", chooser.entered);
	}

	@Test(expected = IllegalArgumentException.class)
	public void switchingToACardNotHeldFails() {
		// A class with no registered card throws.
		new SwitchSupport(new JPanel()).switchTo(Chooser.class, null);
	}

	@Test
	public void listenersHearTheCardSelected() {
		final Class<?>[] selected = new Class<?>[1];
		switchSupport.addCardChangedListener(new CardChangedListener() {
			@Override
			public void cardSelected(Class<? extends CardPanel> panel) {
				selected[0] = panel;
			}
		});
		// Listeners hear the registered class that was switched to.
		switchSupport.switchTo(Chooser.class, null);

		assertEquals(Chooser.class, selected[0]);
	}

	/**
	 * enter stores its argument in entered, and exit returns the fixed result given at
	 * construction, so tests can see what was passed each way.
	 */
	private static class RecordingCard extends CardPanel {
		private final Object exitResult;
		Object entered;

		RecordingCard(Object exitResult) {
			this.exitResult = exitResult;
		}

		@Override
		public void enter(Object argument) {
			entered = argument;
		}

		@Override
		public Object exit() {
			return exitResult;
		}
	}

	/**
	 * A subclass of RecordingCard, so it can be reached by asking for RecordingCard when only
	 * Chooser is registered.
	 */
	private static class Chooser extends RecordingCard {
		Chooser() {
			super("from chooser");
		}
	}
}
