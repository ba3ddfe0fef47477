/*
 * Registers a small installation module whose only data is one text, written as the "force"
 * attribute. The test saves the default installation, clears the text and reloads, then checks
 * that the text came back. It also checks that the module's one tree node sits just before the
 * load/save node and appears only once. The module is registered and the tree's installation
 * listener is activated before the first load.
 */
package com.ur.view.polyscope.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.injection.Builder;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.configuration.RobotInstallationSite;
import gui.installation.naming.NamingBindingService;
import gui.main.URGUI;
import gui.polyscope.setup.treenodes.SetupLoadSaveInstallationTreeNode;
import gui.polyscope.setup.treenodes.SetupTreeContainer;
import gui.program.ScriptGeneratorLookup;
import gui.program.services.ProgramServiceBinding;

import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import org.junit.Test;

/**
 * A contributed installation module gets its node in the installation tree directly above
 * load/save, and its data is saved in the installation file and given back on load.
 */
public class InstallationContributionTest {

	/**
	 * A contribution that keeps one text in the installation.
	 */
	private static class GripperModule implements InstallationModule {
		/**
		 * Starts empty, which is also what clearData and a null reader reset it to.
		 */
		String setting = "";
		/**
		 * The same node instance is returned on every call, so the test can compare it with
		 * assertSame.
		 */
		final UIInstallationNode node = new UIInstallationNode() {
			{
				// Instance initializer: the node's user object is the label "Gripper".
				setUserObject("Gripper");
			}

			@Override
			public boolean hasWarning() {
				return false;
			}
		};

		public String getModuleName() {
			return "Gripper";
		}

		/**
		 * No card panels and no user types are registered, so this module has no screen of its
		 * own.
		 */
		public void registerCardPanel(FlipManager flipManager) {
		}

		public void registerUserTypeToCardPanel(UserToCardPanelProvider userToCardPanel) {
		}

		public List<UIInstallationNode> getUIInstallationNodes() {
			return Collections.singletonList(node);
		}

		public void removeUIInstallationNode(UIInstallationNode uiInstallationNode) {
		}

		public void clearData() {
			setting = "";
		}

		public void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
		}

		public Class<Object> getSupportedType() {
			return Object.class;
		}

		/**
		 * Accepts any reader, so loading always hands the module a reader when one is given.
		 */
		public boolean canUnmarshalFrom(PersistReader reader) {
			return true;
		}

		public void marshal(Object toMarshal, PersistWriter writer) {
			// Ignores the object passed in and writes only the setting.
			writer.addAttribute("force", setting);
		}

		public Object unmarshal(PersistReader reader) {
			// A null reader resets the text to empty, as clearData does; the return value carries
			// nothing.
			setting = reader == null ? "" : reader.getStringAttribute("force");
			return null;
		}

		public Map<String, Class<? extends Object>> getClassAliases(boolean forMarshalling) {
			return Collections.emptyMap();
		}

		public Map<String, Class<? extends Object>> getTypeAliases(boolean forMarshalling) {
			return Collections.emptyMap();
		}
	}

	@Test
	public void aContributedNodeSitsAboveLoadSaveAndItsDataIsSavedAndLoaded() throws Exception {
		// Uses a fresh temporary home so the run does not start from the real home directory.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		Builder builder = URGUI.bindServices(null);
		NamingBindingService.loadServices(builder);
		ProgramServiceBinding.registerReferenceStrategies(builder);
		GripperModule gripper = new GripperModule();
		builder.get(InstallationContributionsProvider.class).registerModule(gripper);
		SetupTreeContainer tree = builder.get(SetupTreeContainer.class);
		// The listener is activated before the first load below.
		tree.activateInstallationListener();
		RobotInstallationSite site = builder.get(RobotInstallationSite.class);
		site.loadDefaultInstallation();

		gripper.setting = "40N";
		site.getInstallation().save();
		// Clearing between the save and the reload means the later check can pass only through
		// unmarshal.
		gripper.clearData();
		site.loadDefaultInstallation();

		assertEquals("40N", gripper.setting);
		TreeNode root = (TreeNode) tree.getSetupTreeModel().getRoot();
		// Load/save is expected as the last child: with 7 children, index 6 is load/save and index
		// 5 must be the module's node.
		int loadSave = root.getChildCount() - 1;
		assertEquals(SetupLoadSaveInstallationTreeNode.class, root.getChildAt(loadSave).getClass());
		assertSame(gripper.node, root.getChildAt(loadSave - 1));
		// The node appears exactly once, so the reload did not add it a second time.
		assertEquals(1, Collections.frequency(Collections.list(root.children()), gripper.node));
	}
}
