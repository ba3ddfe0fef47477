/*
 * Puts a square pattern with three points on each axis into an empty program, then checks that the
 * anchor pose script divides the x and y indices by 2.0.
 */
package gui.program;

import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import org.junit.After;
import org.junit.Test;

/**
 * The script that picks the current point of a pattern.
 */
public class PatternNodeTest {

	@After
	public void tearDown() {
		URGUI.forTestingRemoveInterceptors();
	}

	@Test
	public void squarePatternPointsLieBetweenTheCorners() {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		EntityFactory entityFactory = builder.get(EntityFactory.class);
		ProgramRootNode program = entityFactory.getEmptyProgramTemplate();
		PatternNode pattern = entityFactory.createPatternNode();
		program.getProgramTreeModel().insertNodeInto(pattern, program.getMainProgram(), 0);
		// The type is set through the entity factory, which adjusts the pattern's nodes, and only
		// then are the counts set.
		entityFactory.setDimensionalityAndAdjustNodes(pattern, PatternNode.Type.SQUARE);
		pattern.setFirstAxisCount(3);
		pattern.setSecondAxisCount(3);

		ScriptWriter writer = new ScriptWriter();
		// The anchor pose script is written for this pattern's own id.
		pattern.generateCodeForCalculatingAnchorPose(writer, pattern.getId());

		// With 3 points the indices are 0, 1 and 2. Dividing by 2 gives 0, 0.5 and 1, so the
		// points run from one corner to the other.
		String script = writer.generateScript();
		// Both counts are 3, so the indices along each axis are divided by 2 as fractions.
		assertTrue(script, script.contains("_x/2.0") && script.contains("_y/2.0"));
	}
}
