/*
 * Builds a loop that holds an if followed by an else, and checks that after the if branch the only
 * node to run next is the loop itself.
 */
package gui.program;

import static org.junit.Assert.assertEquals;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.program.services.ProgramServiceBinding;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/**
 * What runs after an if chain.
 */
public class IfNodeTest {

	@After
	public void tearDown() {
		URGUI.forTestingRemoveInterceptors();
	}

	@Test
	public void anIfElseThatEndsALoopBodyGoesBackToTheLoop() {
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();
		EntityFactory entityFactory = builder.get(EntityFactory.class);

		LoopNode loop = entityFactory.createLoopNode();
		// The loop is emptied first, so the if and the else are its only children and the else
		// ends the loop body.
		loop.removeAllChildren();
		IfNode ifNode = entityFactory.createIfNode();
		loop.add(ifNode);
		loop.add(entityFactory.createElseNode());

		// A one-element set: control returns to the loop and not to any node after it.
		assertEquals(Collections.singleton(loop), ifNode.getNodeToExecuteAfterThisBranch());
	}
}
