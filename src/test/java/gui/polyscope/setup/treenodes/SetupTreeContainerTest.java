/*
 * Builds the services without a window and loads the default installation. It then reads the root
 * of the setup tree model and checks its six children by exact class and order, and checks that
 * the fifth child is the installation's own feature container.
 */
package gui.polyscope.setup.treenodes;

import static org.junit.Assert.assertEquals;

import com.ur.injection.Builder;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;
import gui.program.services.ProgramServiceBinding;

import java.nio.file.Files;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * The installation tree of the program's bindings shows the fixed pages in their order, with the
 * loaded installation's features directly below Modbus.
 */
public class SetupTreeContainerTest {

	@Test
	public void theLoadedInstallationPutsItsFeaturesBelowModbus() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		builder.get(RobotInstallationSite.class).loadDefaultInstallation();

		TreeNode root = (TreeNode) builder.get(SetupTreeContainer.class).getSetupTreeModel().getRoot();

		// Classes are compared exactly, so a subclass in any position fails the test.
		// SetupFeatureContainerNode is at index 4, right after Modbus.
		Class<?>[] expected = { SetupTcpPositionTreeNode.class, SetupMountingTreeNode.class, SetupInstallationVariablesTreeNode.class,
				SetupModbusTreeNode.class, SetupFeatureContainerNode.class, SetupLoadSaveInstallationTreeNode.class };
		assertEquals(expected.length, root.getChildCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], root.getChildAt(i).getClass());
		}
		// Ties the tree to the loaded installation: the node at index 4 must equal that
		// installation's feature container.
		assertEquals(builder.get(RobotInstallationSite.class).getInstallation().getFeatureContainer(), root.getChildAt(4));
	}
}
