/*
 * Writes a minimal 3.3 program file by hand, whose MainProgram carries recalculateMotions, and
 * loads it through ProgramRootNodeLoad. It checks that the main program's active-TCP flag follows
 * the attribute for both false and true. Services are bound and the default installation is loaded
 * before each test, and interceptors are removed after.
 */
package gui.program.persistence_pre_v3_4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.ProgramRootNode;
import gui.program.ProgramRootNodeLoad;
import gui.program.services.ProgramServiceBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Files before 3.4 kept the active TCP choice of a motion in the "recalculateMotions" attribute.
 */
public class MotionDefiningNodeImporterExporter_v3_3Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void bindTheProgramServices() {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
	}

	@After
	public void tearDown() {
		URGUI.forTestingRemoveInterceptors();
	}

	@Test
	public void recalculateMotionsIsReadAsTheActiveTCPChoice() throws Exception {
		// Both values are checked, so a loader that ignored the attribute and kept one fixed value
		// would fail one of them.
		assertFalse(loadMainProgramWith("false").getMainProgram().isUseActiveTCP());
		assertTrue(loadMainProgramWith("true").getMainProgram().isUseActiveTCP());
	}

	private ProgramRootNode loadMainProgramWith(String recalculateMotions) throws Exception {
		// newFile creates an empty, uniquely named file in the temporary folder, which the program
		// text then overwrites.
		File file = folder.newFile();
		String program = "<URProgram createdIn=\"3.3.0.0\" lastSavedIn=\"3.3.0.0\" name=\"old\" directory=\"" + folder.getRoot() + "\" installation=\"default\">"
				+ "<children><MainProgram runOnlyOnce=\"false\" motionType=\"MoveJ\" speed=\"0.0\" acceleration=\"0.0\" recalculateMotions=\"" + recalculateMotions + "\">"
				+ "<children><Wait type=\"Undefined\"/></children></MainProgram></children></URProgram>";
		Files.write(file.toPath(), program.getBytes(StandardCharsets.UTF_8));
		return ProgramRootNodeLoad.deserializeProgram(file);
	}
}
