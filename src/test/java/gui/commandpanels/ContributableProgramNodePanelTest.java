/*
 * Inserts a program node that wraps a hand-written contribution, shows it as the Command tab would
 * on selection, and checks both the card and the script it writes. The shared program screen is
 * started once for the class. The checks on the card run inside onEventThread, and the script text
 * is returned from there so the string assertions run afterwards. The contribution's bundle
 * attributes fill the Source line of the begin marker and its title fills the Type line. Its
 * generateScriptCode output sits between the begin and end markers.
 */
package gui.commandpanels;

import static gui.commandpanels.ProgramScreenFixture.insertAndShow;
import static gui.commandpanels.ProgramScreenFixture.onEventThread;
import static gui.commandpanels.ProgramScreenFixture.script;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.controllerinterface.script.ChildrenScriptWriter;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;

import gui.program.ContributableProgramNode;
import gui.program.Contribution;
import gui.program.TypedProgramNodeModel;
import gui.program.Variable;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A program node contributed by a URCap shows the contribution's view as its card and writes the
 * contribution's script, marked with its source.
 */
public class ContributableProgramNodePanelTest {

	/**
	 * Shared by the contribution and the test, so the test can ask whether the very component the
	 * node hands out is on screen.
	 */
	private static final JLabel VIEW = new JLabel("gripper");

	@BeforeClass
	public static void startProgram() throws Exception {
		ProgramScreenFixture.start();
	}

	@Test
	public void contributedNodeShowsItsViewAndWritesItsScript() throws Exception {
		String script = onEventThread(new Callable<String>() {
			public String call() {
				ContributableProgramNode node = new ContributableProgramNode(new GripperContribution());
				CardPanel card = insertAndShow(node);
				assertTrue(card instanceof ContributableProgramNodePanel);
				// isShowing is true only once the label and every parent up to a visible window
				// are displayed, so the card must have embedded the contribution's view.
				assertTrue(VIEW.isShowing());
				return script(node);
			}
		});
		assertTrue(script, script.contains("# begin: URCap Program Node\n#   Source: Gripper, 1.0, Acme\n#   Type: Grip\n"));
		assertTrue(script, script.contains("\ngrip()\n# end: URCap Program Node\n"));
	}

	/**
	 * What a third-party URCap bundle contributes for one of its program nodes.
	 */
	private static class GripperContribution implements Contribution {
		public boolean isChildrenAllowed() { return false; }
		public void setNode(ContributableProgramNode node) { }
		public void setId(String id) { }
		public void setProgramNodeModel(TypedProgramNodeModel model) { }
		public TypedProgramNodeModel getProgramNodeModel() { return null; }
		public String getId() { return "gripper"; }
		public Contribution clone() { return new GripperContribution(); }
		public ContributableProgramNode createNodeWithModelCloned() { return new ContributableProgramNode(clone()); }
		public String getTitle() { return "Grip"; }
		public String getTreeTitle() { return "Grip"; }
		public String getBundleAttribute(String attr) {
			// Bundle-Name and Bundle-Version get their own values, and any other key falls through
			// to the third value, which the Source line expects in third place.
			return "Bundle-Name".equals(attr) ? "Gripper" : "Bundle-Version".equals(attr) ? "1.0" : "Acme";
		}
		public JComponent getView() { return VIEW; }
		public JComponent getErrorView() { return new JLabel("error"); }
		public boolean openView() { return true; }
		public void closeView() { }
		public boolean isUndefined() { return false; }
		public boolean isThirdParty() { return true; }
		public ScriptWriter generateScriptCode(ScriptWriter writer, ChildrenScriptWriter childrenWriter) {
			writer.appendLine("grip()");
			return writer;
		}
		public boolean isNonUserInsertable() { return false; }
		public Collection<Variable> getReferencedVariables() { return Collections.<Variable>emptyList(); }
		public boolean doSubstituteReference(Object oldReference, Object newReference) { return false; }
		public void cloneMetaInfo(Contribution contribution) { }
		public void showExceptionDialog(Exception e) { }
	}
}
