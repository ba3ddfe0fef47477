/*
 * Checks SwingUtil's recursive enabling and disabling with excluded names, that invokeAndWait
 * passes on an exception, and the lookup of a component's index.
 */
package com.ur.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

public class SwingUtilTest {

	@Test
	public void disablingRecordsWhatChangedAndSkipsExcludedNames() {
		JPanel card = new JPanel();
		JButton edit = new JButton();
		JButton moveHere = new JButton();
		moveHere.setName("moveHere");
		JButton alreadyOff = new JButton();
		alreadyOff.setEnabled(false);
		JPanel inner = new JPanel();
		inner.add(edit);
		card.add(inner);
		card.add(moveHere);
		card.add(alreadyOff);

		List<Component> disabled = new ArrayList<Component>();
		// Disables the card's whole tree except components named moveHere. Only the components it
		// actually switched off go into disabled, so alreadyOff, which was not enabled, is left
		// out.
		SwingUtil.setEnabledRecursive(card, false, disabled, "moveHere");

		assertFalse(edit.isEnabled());
		assertTrue(moveHere.isEnabled());
		assertFalse(disabled.contains(alreadyOff));

		// Re-enabling only the recorded list brings edit back and leaves alreadyOff disabled,
		// which restores the earlier state.
		SwingUtil.setEnabledComponents(disabled, true);
		assertTrue(edit.isEnabled());
		assertFalse(alreadyOff.isEnabled());
	}

	@Test
	public void invokeAndWaitRethrowsTheCodesException() throws Exception {
		try {
			// The exception thrown in run comes out of invokeAndWait as the same exception, not
			// wrapped, so its message is kept.
			SwingUtil.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("boom");
				}
			});
		} catch (IllegalStateException e) {
			assertEquals("boom", e.getMessage());
			return;
		}
		// Reached only if invokeAndWait returned normally.
		throw new AssertionError("no exception");
	}

	@Test
	public void componentIndexIsMinusOneWhenAbsent() {
		JPanel bar = new JPanel();
		JButton first = new JButton();
		bar.add(first);

		assertEquals(0, SwingUtil.getComponentIndex(bar, first));
		// A button that is not in the panel gives -1.
		assertEquals(-1, SwingUtil.getComponentIndex(bar, new JButton()));
	}
}
