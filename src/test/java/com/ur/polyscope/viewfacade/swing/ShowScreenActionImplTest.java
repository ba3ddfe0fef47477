/*
 * Checks that ShowScreenActionImpl waits for an interceptor's Runnable before stacking its screen,
 * using a flip manager that records calls instead of switching real cards.
 */
package com.ur.polyscope.viewfacade.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class ShowScreenActionImplTest {

	/**
	 * Overrides stackCurrentCardAndSwitchTo only to record the card class and argument it
	 * receives.
	 */
	private static class RecordingFlipManager extends FlipManager.DummyFlipManager {
		Class<? extends CardPanel> stacked;
		Object argument;

		@Override
		public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> cardClass, Object argument) {
			this.stacked = cardClass;
			this.argument = argument;
		}
	}

	/**
	 * Keeps the proceed Runnable without running it, so the test decides when the action
	 * continues.
	 */
	private static class Holder implements InterceptableAction.Interceptor {
		Runnable proceed;

		public void intercept(InterceptableAction action, ActionEvent event, Runnable proceed) {
			this.proceed = proceed;
		}
	}

	@Test
	public void theScreenIsShownOnlyWhenTheInterceptorLetsItProceed() {
		RecordingFlipManager flipManager = new RecordingFlipManager();
		ShowScreenActionImpl action = new ShowScreenActionImpl(CardPanel.class, flipManager, true, new ArgumentProvider.Single("arg"));
		Holder holder = new Holder();
		action.addInterceptor(holder);

		action.actionPerformed(null);
		// Nothing is stacked until proceed runs.
		assertNull(flipManager.stacked);

		holder.proceed.run();
		assertEquals(CardPanel.class, flipManager.stacked);
		// The argument comes from the ArgumentProvider.Single given to the constructor.
		assertEquals("arg", flipManager.argument);
	}
}
