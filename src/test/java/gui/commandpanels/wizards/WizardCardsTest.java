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
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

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
				find(card, AbstractButton.class, LanguagePack.getTextResource().specialProgramSequenceBeforeTheFirstPoint()).doClick();
				assertTrue(pallet.getHasBeforeStartSequence());
				return script(pallet);
			}
		});
		assertTrue(script, script.contains("$ -1 \"Before start\""));
	}

	@Test
	public void choosingStackingShowsTheSeekCard() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				StackNode stack = entityFactory().createStackNode();
				CardPanel card = insertAndShow(stack);
				assertTrue(card instanceof NewSeekCard);
				find(card, AbstractButton.class, NewSeekCardImpl.SEEK_STACK).doClick();
				assertEquals(StackNode.Type.STACK, stack.getType());
				assertTrue(ProgramScreenFixture.show(stack) instanceof SeekCard);
				return null;
			}
		});
	}
}
