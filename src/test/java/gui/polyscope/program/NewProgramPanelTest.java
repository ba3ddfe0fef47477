/*
 * Checks that a NewProgramPanel built directly with its public constructor, from the program-mode
 * and installation lookup services, sets a new dashboard program when its empty-program button is
 * clicked. The program-screen fixture starts once for the class. The panel is built and clicked
 * inside one onEventThread callable. The program is read before and after, to show that a
 * different root node was set.
 */
package gui.polyscope.program;

import static gui.commandpanels.ProgramScreenFixture.find;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import gui.commandpanels.ProgramScreenFixture;
import gui.installation.RobotInstallationLookupService;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.ProgramModeHolder;
import gui.program.ProgramRootNode;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewProgramPanelTest {

	@BeforeClass
	public static void startProgram() throws Exception {
		// Runs once before all tests of the class, so every test shares the one started screen.
		ProgramScreenFixture.start();
	}

	@Test(timeout = 60000)
	public void emptyProgramOnAPanelBuiltWithThePublicConstructorSetsANewProgram() throws Exception {
		final ProgramRootNode before = DashBoard.getProgram();
		ProgramRootNode after = onEventThread(new Callable<ProgramRootNode>() {
			public ProgramRootNode call() {
				NewProgramPanel panel = new NewProgramPanel(LookupServiceFacade.get(ProgramModeHolder.class),
						LookupServiceFacade.get(RobotInstallationLookupService.class));
				// doClick fires the button's listeners before it returns, so the
				// DashBoard.getProgram call on the next line reads the result of the click.
				find(panel, AbstractButton.class, NewProgramPanel.EMPTY_PROGRAM_BUTTON).doClick();
				return DashBoard.getProgram();
			}
		});
		assertNotNull(after);
		// assertNotSame compares references, so the test fails if the old root node was only
		// changed in place instead of replaced.
		assertNotSame(before, after);
	}
}
