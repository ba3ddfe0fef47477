/*
 * Starts the program screen once for the class. On the event thread it then inserts an assignment
 * node whose variable is named count and checks NameValidationFactory's variable name validator
 * against it. Names already in use, or starting with a digit, are refused. getNearestValidValue
 * returns a free name unchanged and turns a used name into a different name that passes.
 */
package gui.tools.dialogs.input;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ur.domain.services.NamingService;

import gui.commandpanels.ProgramScreenFixture;
import gui.installation.services.LookupServiceFacade;
import gui.program.AssignmentNode;
import gui.program.ProgramVariable;
import gui.program.Variable;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A variable name typed on a card must be a legal script name that no other variable of the
 * program uses; the nearest legal name is offered instead.
 */
public class NameValidationFactoryTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void usedAndIllegalNamesAreRejectedAndCorrected() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				AssignmentNode node = entityFactory().createAssignmentNode();
				ProgramVariable variable = entityFactory().createVariable();
				variable.setName("count");
				node.setVariable(variable);
				// Putting the node in the shown program is what makes count a used name for the
				// checks below.
				ProgramScreenFixture.insertAndShow(node);

				NameValidationFactory.AutoCorrectVariableNameValidator validator =
						NameValidationFactory.getVariableNameValidator(LookupServiceFacade.get(NamingService.class), Variable.class);
				assertTrue(validator.isValid("total"));
				assertFalse(validator.isValid("count"));
				assertFalse(validator.isValid("2count"));
				assertEquals("total", validator.getNearestValidValue("total"));
				// Only that the result differs from count and is valid is checked, not its exact
				// text.
				String corrected = validator.getNearestValidValue("count");
				assertNotEquals("count", corrected);
				assertTrue(corrected, validator.isValid(corrected));
				return null;
			}
		});
	}
}
