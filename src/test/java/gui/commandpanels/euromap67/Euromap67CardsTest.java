/*
 * Checks that the first check box on a wait-for-item card leaves a step out of the node's script.
 * Node creation, the click and both script readings run on the event thread. Step 1 must appear in
 * the script before the click and be gone after it, while Step 2 stays. The program screen is
 * started once for the class.
 */
package gui.commandpanels.euromap67;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.script;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.CardPanel;

import gui.commandpanels.ProgramScreenFixture;
import gui.program.euromap67.WaitForItemNode;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class Euromap67CardsTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	/**
	 * A step switched off on the card is left out of the node's script.
	 */
	@Test
	public void stepSwitchedOffOnTheCardIsNotWritten() throws Exception {
		String[] scripts = onEventThread(new Callable<String[]>() {
			public String[] call() {
				WaitForItemNode node = entityFactory().createWaitForItemNode();
				CardPanel card = insertAndShow(node);
				assertTrue(card instanceof WaitForItemCard);
				String before = script(node);
				// The first check box in the card's component order is taken to belong to Step 1;
				// both scripts are captured on the event thread and checked after it returns.
				ProgramScreenFixture.nth(card, JCheckBox.class, 0).doClick();
				return new String[] {before, script(node)};
			}
		});
		assertTrue(scripts[0], scripts[0].contains("Step 1:"));
		assertFalse(scripts[1], scripts[1].contains("Step 1:"));
		assertTrue(scripts[1], scripts[1].contains("Step 2:"));
	}
}
