/*
 * Saves a program with one move node that holds a TCP reference to the installation's selected TCP
 * and has the active-TCP flag set. It then reads the saved file back and checks that both settings
 * survived on the first child of the main program. All services come from the Builder that
 * URGUI.bindServices returns. The file goes into a JUnit temporary folder.
 */
package gui.program.persistence;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.EntityFactory;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.program.ProgramRootNodeSave;
import gui.program.services.ProgramReferenceService;
import gui.program.services.ProgramServiceBinding;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A motion keeps its active TCP choice through saving and loading, also when it holds a TCP
 * reference.
 */
public class MotionDefiningNodeImporterExporterBaseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void tearDown() {
		// Runs after every test, pass or fail, so the next test that binds services does not
		// inherit what this one left behind.
		URGUI.forTestingRemoveInterceptors();
	}

	@Test
	public void aMoveWithATcpReferenceKeepsUsingTheActiveTCP() throws Exception {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		// The default installation has to be loaded before its selected TCP is read for the
		// reference below.
		site.loadDefaultInstallation();
		EntityFactory entityFactory = builder.get(EntityFactory.class);
		ProgramRootNode program = entityFactory.getEmptyProgramTemplate();
		MoveNode move = entityFactory.createMoveNode();
		program.getProgramTreeModel().insertNodeInto(move, program.getMainProgram(), 0);
		move.setTcpReference(builder.get(ProgramReferenceService.class)
				.getTCPReference(site.getInstallation().getTCPSettings().getSelectedTCP()));
		move.setUseActiveTCP(true);
		program.setDirectory(folder.getRoot().getPath());
		program.setName("tcp");
		// saveOnlyTheProgram uses the directory and name set just above, and the loader below
		// opens "tcp.urp" in that folder, so the name and the file name must agree.
		builder.get(ProgramRootNodeSave.class).saveOnlyTheProgram(program);

		ProgramRootNode loaded = ProgramRootNodeLoad.deserializeProgram(new File(folder.getRoot(), "tcp.urp"));

		// The cast relies on the saved move being the only node, inserted at index 0 of the main
		// program.
		MotionDefiningNode loadedMove = (MotionDefiningNode) loaded.getMainProgram().getChildAt(0);
		assertNotNull(loadedMove.getTcpReference());
		assertTrue(loadedMove.isUseActiveTCP());
	}
}
