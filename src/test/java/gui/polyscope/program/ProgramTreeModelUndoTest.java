package gui.polyscope.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.SaveProgramService;
import gui.program.CommentNode;
import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.services.ProgramServiceBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A node inserted through the program tree model is recorded by the undo/redo aspect, so undo
 * takes it out of the program again.
 */
public class ProgramTreeModelUndoTest {

	@After
	public void tearDown() {
		URGUI.forTestingRemoveInterceptors();
	}

	private Builder builder;
	private EntityFactory entityFactory;
	private ProgramUndoRedoService undoRedo;

	@Before
	public void bindTheProgramServices() {
		builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		// The program panel builds this at startup; it follows the undo history from then on.
		builder.get(SaveProgramService.class);
		entityFactory = builder.get(EntityFactory.class);
		undoRedo = builder.get(ProgramUndoRedoService.class);
	}

	@Test
	public void undoRemovesANodeInsertedIntoTheProgramTree() {
		ProgramRootNode root = entityFactory.createProgramRootNode();
		ProgramNode mainProgram = root.getMainProgram();
		ProgramTreeModel treeModel = root.getProgramTreeModel();
		// A first node keeps the main program from becoming empty on undo; an empty branch gets a
		// placeholder made visible in the program tree, which needs the frame.
		CommentNode first = entityFactory.createCommentNode();
		treeModel.insertNodeInto(first, mainProgram, 0);
		CommentNode second = entityFactory.createCommentNode();
		treeModel.insertNodeInto(second, mainProgram, 1);
		assertSame(mainProgram, second.getParent());

		undoRedo.undo();

		assertNull(second.getParent());
		assertSame(mainProgram, first.getParent());
		assertEquals(1, mainProgram.getChildCount());
	}

	@Test
	public void redoPutsBackTheNodeThatUndoTookOut() {
		ProgramRootNode root = entityFactory.createProgramRootNode();
		ProgramNode mainProgram = root.getMainProgram();
		ProgramTreeModel treeModel = root.getProgramTreeModel();
		treeModel.insertNodeInto(entityFactory.createCommentNode(), mainProgram, 0);
		CommentNode second = entityFactory.createCommentNode();
		treeModel.insertNodeInto(second, mainProgram, 1);
		undoRedo.undo();

		undoRedo.redo();

		assertSame(mainProgram, second.getParent());
		assertEquals(2, mainProgram.getChildCount());
	}
}
