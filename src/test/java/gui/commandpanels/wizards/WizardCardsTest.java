/*
 * Exercises the cards shown for pattern, pallet, stack and direction nodes. Each test creates a
 * node, inserts it into the program, shows its card and clicks or types on that card on the event
 * thread. It then checks the node's state, the card shown next or, for pattern and pallet, the
 * generated script. The program screen is started once for the whole class, and every test adds
 * its own node to that shared program.
 */
package gui.commandpanels.wizards;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.find;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.script;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ur.swing.CardPanel;

import gui.commandpanels.ProgramScreenFixture;
import gui.program.DirectionNode;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pattern, pallet, seek and direction nodes configured through their cards.
 */
public class WizardCardsTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test(timeout = 30000)
	public void choosingASquarePatternAddsItsCornersAndShowsThePatternCard() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				PatternNode pattern = entityFactory().createPatternNode();
				CardPanel card = insertAndShow(pattern);
				assertTrue(card instanceof NewPatternCard);
				// A new pattern first shows the chooser card; choosing Square must set the
				// dimensionality, make showing the node again give the full pattern card, and
				// produce a script containing pose_.
				find(card, AbstractButton.class, NewPatternCard.SQUARE_BUTTON).doClick();
				assertEquals(PatternNode.Type.SQUARE, pattern.getDimensionality());
				assertTrue(ProgramScreenFixture.show(pattern) instanceof PatternCard);
				return script(pattern);
			}
		});
		assertTrue(script, script.contains("pose_"));
	}

	@Test
	public void palletWithASequenceBeforeStart() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				PalletNode pallet = entityFactory().createPalletNode();
				CardPanel card = insertAndShow(pallet);
				assertTrue(card instanceof PalletCard);
				// The button is found by its translated label, so the search follows whatever
				// language pack is loaded.
				find(card, AbstractButton.class, LanguagePack.getTextResource().specialProgramSequenceBeforeTheFirstPoint()).doClick();
				assertTrue(pallet.getHasBeforeStartSequence());
				return script(pallet);
			}
		});
		// The before-start sequence must appear in the pallet's script with the number -1 and the
		// label Before start.
		assertTrue(script, script.contains("$ -1 \"Before start\""));
	}

	@Test
	public void choosingStackingShowsTheSeekCard() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				StackNode stack = entityFactory().createStackNode();
				CardPanel card = insertAndShow(stack);
				assertTrue(card instanceof NewSeekCard);
				// A new stack node starts on the seek chooser card; choosing stacking must set the
				// type to STACK and make showing the node again give the seek card.
				find(card, AbstractButton.class, NewSeekCardImpl.SEEK_STACK).doClick();
				assertEquals(StackNode.Type.STACK, stack.getType());
				assertTrue(ProgramScreenFixture.show(stack) instanceof SeekCard);
				return null;
			}
		});
	}

	/**
	 * A stop distance of 2000 mm lies past the 1500 mm limit, so leaving the field does not take
	 * it.
	 */
	@Test
	public void directionDistancePastTheLimitIsNotTaken() throws Exception {
		// Popups are suppressed so any dialog raised for the rejected value cannot block the event
		// thread; the finally switches them back on for other tests even when the test fails.
		URDialogCreator.forTestingIgnorePopups(true);
		try {
			onEventThread(new Callable<Void>() {
				public Void call() {
					DirectionNode direction = entityFactory().createDirectionNode();
					CardPanel card = insertAndShow(direction);
					assertTrue(card instanceof DirectionCard);
					double before = direction.getMaxDistance();
					JFormattedTextField distance = ProgramScreenFixture.nth(card, JFormattedTextField.class, 0);
					distance.setText("2000");
					// Focus is not really moved: every focus listener of the field is sent a
					// focus-lost event directly, which is where the card checks and takes the
					// typed text.
					for (FocusListener each : distance.getFocusListeners()) {
						each.focusLost(new FocusEvent(distance, FocusEvent.FOCUS_LOST));
					}
					// Compared with delta 0.0, so the distance must be exactly what it was before
					// the 2000 was typed.
					assertEquals(before, direction.getMaxDistance(), 0.0);
					return null;
				}
			});
		} finally {
			URDialogCreator.forTestingIgnorePopups(false);
		}
	}
}
