/*
 * Starts the program screen once and drives the expression picker on the event thread. Each test
 * opens a node's card, presses its expression field, finds the picker window by name, and clicks
 * list items and keys. After OK it checks either the text shown in the card or the script made for
 * the node. One test adds an installation variable for the picker's list and removes it before
 * returning. Another checks that a malformed expression leaves OK disabled and the picker open.
 */
package gui.tools.dialogs.input.expression;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.find;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.program;
import static gui.commandpanels.ProgramScreenFixture.script;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;

import gui.commandpanels.ProgramScreenFixture;
import gui.installation.services.LookupServiceFacade;
import gui.program.IfNode;
import gui.program.Variable;
import gui.program.WaitNode;
import gui.tools.LanguagePack;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An expression is put together in the picker that pressing a card's expression field opens, from
 * its lists and keys, and applied to the node with OK.
 */
public class ExpressionPickerTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void waitUntilAVariablePickedFromTheListEqualsANumberTyped() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				// Added before the picker opens so that its variable list can hold it.
				LookupServiceFacade.robotInstallationLookupService().getInstallationVariables().addInstallationVariable("level", "0");
				WaitNode wait = entityFactory().createWaitNode();
				CardPanel card = insertAndShow(wait);
				find(card, AbstractButton.class, LanguagePack.getTextResource().Expression()).doClick();

				ExpressionEditorJTextField field = ProgramScreenFixture.nth(card, ExpressionEditorJTextField.class, 0);
				// The press is dispatched straight to the field at (1, 1), a point inside it, with
				// a click count of 1.
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
				Window picker = null;
				for (Window each : Window.getWindows()) {
					if (each.isVisible() && ExpressionPicker.TEXT_PICKER.equals(each.getName())) {
						picker = each;
					}
				}
				// The second combo box is searched from index 1, leaving index 0 out.
				JComboBox variables = ProgramScreenFixture.nth(picker, JComboBox.class, 1);
				for (int i = 1; i < variables.getItemCount(); i++) {
					if ("level".equals(((Variable) variables.getItemAt(i)).getName())) {
						variables.setSelectedIndex(i);
					}
				}
				find(picker, AbstractButton.class, "==").doClick();
				find(picker, AbstractButton.class, "4").doClick();
				find(picker, AbstractButton.class, "2").doClick();
				find(picker, AbstractButton.class, ExpressionPicker.OK_BUTTON).doClick();
				// Removed again so that later tests in the class start without it.
				LookupServiceFacade.robotInstallationLookupService().getInstallationVariables().removeInstallationVariable("level");
				return script(wait);
			}
		});
		// The pattern allows optional brackets and spaces around the comparison, so "while not
		// (level == 42):" and "while not level==42:" both match, and the body must be exactly
		// sync() and then end.
		assertTrue(script, script.matches("(?s).*while not \\(? *level *== *42 *\\)?:\n  sync\\(\\)\nend\n.*"));
	}

	/**
	 * The picker is painted as it opens; the input is picked from its list.
	 */
	@Test
	public void ifADigitalInputIsTrueIsBuiltFromTheButtonsAndPutInTheCard() throws Exception {
		String[] shownAndScript = onEventThread(new Callable<String[]>() {
			public String[] call() {
				IfNode ifNode = entityFactory().createIfNode();
				CardPanel card = insertAndShow(ifNode);
				Window picker = openPicker(card);
				// Painting into an off-screen image runs the picker's paint code once, so a
				// failure while painting fails the test.
				picker.paint(new BufferedImage(picker.getWidth(), picker.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
				// The third combo box holds the inputs, matched here by display name.
				JComboBox inputs = ProgramScreenFixture.nth(picker, JComboBox.class, 2);
				for (int i = 1; i < inputs.getItemCount(); i++) {
					if ("digital_in[1]".equals(((Pin<?>) inputs.getItemAt(i)).getDisplayName())) {
						inputs.setSelectedIndex(i);
					}
				}
				find(picker, AbstractButton.class, "==").doClick();
				find(picker, AbstractButton.class, "True").doClick();
				find(picker, AbstractButton.class, ExpressionPicker.OK_BUTTON).doClick();
				// A halt node goes under the if before the script is made, so the if has a body.
				program().getProgramTreeModel().insertNodeInto(entityFactory().createHaltNode(), ifNode, 0);
				return new String[] {ProgramScreenFixture.nth(card, ExpressionEditorJTextField.class, 0).getText(), script(ifNode)};
			}
		});
		assertTrue(shownAndScript[0], shownAndScript[0].matches(" *digital_in\\[1\\] *== *True *"));
		// The card shows digital_in[1], while the script reads the same input through
		// get_standard_digital_in(1).
		assertTrue(shownAndScript[1], shownAndScript[1].matches("(?s).*\nif +get_standard_digital_in\\(1\\) *== *True *:\n.*"));
	}

	@Test
	public void aMalformedExpressionIsRefusedByTheControllerCheck() throws Exception {
		boolean[] okEnabledAndPickerOpen = onEventThread(new Callable<boolean[]>() {
			public boolean[] call() {
				IfNode ifNode = entityFactory().createIfNode();
				Window picker = openPicker(insertAndShow(ifNode));
				// "True ==" leaves the comparison without a right side.
				find(picker, AbstractButton.class, "True").doClick();
				find(picker, AbstractButton.class, "==").doClick();
				AbstractButton ok = find(picker, AbstractButton.class, ExpressionPicker.OK_BUTTON);
				ok.doClick();
				// The state is read right after the first press, before backspace changes the
				// expression.
				boolean[] result = {ok.isEnabled(), picker.isVisible()};
				// Backspace removes the trailing "==" and leaves "True", and OK is pressed again
				// so the picker can close before the next test.
				find(picker, AbstractButton.class, ExpressionPicker.BACKSPACE_BUTTON).doClick();
				ok.doClick();
				return result;
			}
		});
		assertFalse(okEnabledAndPickerOpen[0]);
		assertTrue(okEnabledAndPickerOpen[1]);
	}

	/**
	 * Presses the card's expression field, which opens the picker.
	 */
	private static Window openPicker(CardPanel card) {
		ExpressionEditorJTextField field = ProgramScreenFixture.nth(card, ExpressionEditorJTextField.class, 0);
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1, false));
		for (Window each : Window.getWindows()) {
			if (each.isVisible() && ExpressionPicker.TEXT_PICKER.equals(each.getName())) {
				return each;
			}
		}
		// Fails the test when no visible window carries the picker's name.
		throw new AssertionError("no expression picker");
	}
}
