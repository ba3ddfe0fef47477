/*
 * Checks both ways of resolving a clash between a program variable and an installation variable of
 * the same name. An assignment node is given a program variable. An installation variable with
 * that name is then added, and the resolver service runs over the whole program with the chosen
 * action. Each test uses its own name. After every test both installation variables are removed on
 * the event thread, so none lingers in the program shared by the class.
 */
package gui.installation.naming;

import static gui.commandpanels.ProgramScreenFixture.entityFactory;
import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.program;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import gui.commandpanels.ProgramScreenFixture;
import gui.installation.InstallationVariables;
import gui.installation.VariableNameConflictAction;
import gui.installation.services.LookupServiceFacade;
import gui.program.AssignmentNode;
import gui.program.ProgramVariable;
import gui.program.services.InstallationVariableReference;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A program variable named like an installation variable is renamed, or made to use the
 * installation variable, as chosen.
 */
public class NameClashResolverServiceTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@After
	public void removeInstallationVariable() throws Exception {
		onEventThread(new Callable<Void>() {
			public Void call() {
				installationVariables().removeInstallationVariable("renamed");
				installationVariables().removeInstallationVariable("shared");
				return null;
			}
		});
	}

	@Test
	public void programVariableIsRenamed() throws Exception {
		AssignmentNode node = assignmentToClashingVariable("renamed", VariableNameConflictAction.RENAME_PROGRAM_VARIABLES);
		assertTrue(node.getVariable() instanceof ProgramVariable);
		// Renaming must keep a program variable on the node but give it a name other than the
		// clashing one.
		assertNotEquals("renamed", node.getVariableName());
	}

	@Test
	public void programUsesTheInstallationVariable() throws Exception {
		AssignmentNode node = assignmentToClashingVariable("shared", VariableNameConflictAction.USE_INSTALLATION_VARIABLES);
		assertEquals("shared", node.getVariableName());
		// Using the installation variable must keep the name but replace the node's variable with
		// a reference to the installation variable.
		assertTrue(node.getVariable() instanceof InstallationVariableReference);
	}

	private static AssignmentNode assignmentToClashingVariable(final String name, final VariableNameConflictAction action) throws Exception {
		return onEventThread(new Callable<AssignmentNode>() {
			public AssignmentNode call() {
				AssignmentNode node = entityFactory().createAssignmentNode();
				insertAndShow(node);
				ProgramVariable variable = entityFactory().createVariable();
				variable.setName(name);
				node.setVariable(variable);
				// The installation variable is added only after the node holds a program variable
				// of that name, so the clash exists when the resolver runs.
				installationVariables().addInstallationVariable(name, "0");
				// The resolver runs over the whole program, which holds the new node, with the
				// action under test.
				LookupServiceFacade.get(NameClashResolverService.class).resolveNameClash(program(), action);
				return node;
			}
		});
	}

	private static InstallationVariables installationVariables() {
		return LookupServiceFacade.robotInstallationLookupService().getInstallationVariables();
	}
}
