/*
 * Each test binds the services and builds an empty program named pick, holding one comment, in a
 * JUnit temporary folder, then saves it with ProgramRootNodeSave. One test saves three times and
 * checks that the backups shift: the first file ends up as pick.old1 and pick.old0 equals the
 * current .urp. The other test adds a wait node and checks that no .script is written.
 */
package gui.program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saving writes the program as .urp, .txt and, when it is defined, .script, and keeps the file it
 * replaces as the newest backup.
 */
public class ProgramRootNodeSaveTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Both fields are taken from the builder made in the Before method for each test.
	 */
	private EntityFactory entityFactory;
	private ProgramRootNodeSave programRootNodeSave;

	@Before
	public void bindTheProgramServices() {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		entityFactory = builder.get(EntityFactory.class);
		programRootNodeSave = builder.get(ProgramRootNodeSave.class);
	}

	@After
	public void tearDown() {
		// Undoes the interceptors that URGUI sets up for testing, after each test.
		URGUI.forTestingRemoveInterceptors();
	}

	@Test
	public void savingAgainKeepsThePreviousFileAsTheNewestBackup() throws Exception {
		ProgramRootNode program = programWithComment("first");
		// First save: .urp, .txt and .script are written, and there is no backup yet.
		programRootNodeSave.saveOnlyTheProgram(program);
		File urp = new File(folder.getRoot(), "pick.urp");
		byte[] firstSave = Files.readAllBytes(urp.toPath());
		assertTrue(new File(folder.getRoot(), "pick.txt").isFile());
		assertTrue(new File(folder.getRoot(), "pick.script").isFile());
		assertFalse(new File(folder.getRoot(), "pick.old0").exists());

		((CommentNode) program.getMainProgram().getChildAt(0)).setCommentString("second");
		// The second save moves the first file to old0. The third save moves that file to old1 and
		// the second file to old0. The second and third saves have the same content, so old0
		// matches the current .urp.
		programRootNodeSave.saveOnlyTheProgram(program);
		programRootNodeSave.saveOnlyTheProgram(program);

		assertArrayEquals(firstSave, Files.readAllBytes(new File(folder.getRoot(), "pick.old1").toPath()));
		assertArrayEquals(Files.readAllBytes(urp.toPath()), Files.readAllBytes(new File(folder.getRoot(), "pick.old0").toPath()));
	}

	@Test
	public void anUndefinedProgramIsSavedWithoutScript() {
		ProgramRootNode program = programWithComment("first");
		// A wait node is inserted after the comment at index 1. The test expects this to leave the
		// program undefined.
		program.getProgramTreeModel().insertNodeInto(entityFactory.createWaitNode(), program.getMainProgram(), 1);

		programRootNodeSave.saveOnlyTheProgram(program);

		assertTrue(new File(folder.getRoot(), "pick.urp").isFile());
		assertFalse(new File(folder.getRoot(), "pick.script").exists());
	}

	/**
	 * The directory and name decide where the files go: the temporary folder's root, with the base
	 * name pick.
	 */
	private ProgramRootNode programWithComment(String comment) {
		ProgramRootNode program = entityFactory.getEmptyProgramTemplate();
		CommentNode node = entityFactory.createCommentNode();
		node.setCommentString(comment);
		program.getProgramTreeModel().insertNodeInto(node, program.getMainProgram(), 0);
		program.setDirectory(folder.getRoot().getPath());
		program.setName("pick");
		return program;
	}
}
