package gui.commandpanels;

import com.ur.swing.SwingUtil;

import gui.polyscope.program.ProgramPanel;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Facade to control the expansion and visibility of nodes in the program tree.
 * The tree operations are dispatched through SwingUtil.
 *
 */
public class ControlProgramTreeStructure {

	/**
	 * The panel is resolved only when a queued task runs, not at construction.
	 */
	private final Provider<ProgramPanel> programPanel;

	@Inject
	public ControlProgramTreeStructure(Provider<ProgramPanel> programPanel) {

		this.programPanel = programPanel;
	}

	/**
	 * If the node is a ProgramNode belonging to a program root node,
	 * collapses the path to the calling node.
	 * @param pnode the a ProgramNode
	 */
	public void collapsePathTo(TreeNode pnode) {
		// Any node that is not a ProgramNode is ignored silently.
		if(!(pnode instanceof ProgramNode))
			return;

		//Get the current node
		ProgramNode node 			= (ProgramNode)pnode;
		ProgramRootNode root 		= node.getProgramRootNode();
		// Nodes not attached to a program root are skipped. makeVisible has no such check.
		if(root == null)
			return;
		//Construct a tree path to the current node
		final TreePath path 		= new TreePath(node.getPath());

		//Collapse the path later on the event dispatch thread
		SwingUtil.invokeLater(new Runnable() {
			public void run() {
				programPanel.get().getProgramTree().collapsePath(path);
			
			}
		});
	}

	/**
	 * If the node is a ProgramNode belonging to a program root node,
	 * expands all nodes in the path to the calling node.
	 *
	 * @param pnode the a ProgramNode
	 */
	public void expandPathTo(TreeNode pnode) {
		if(!(pnode instanceof ProgramNode))
			return;

		//Get the current node
		ProgramNode node = (ProgramNode)pnode;
		ProgramRootNode root = node.getProgramRootNode();
		if(root == null)
			return;
		//Construct a tree path to the current node
		final TreePath path 		= new TreePath(node.getPath());

		//Expand the path later on the event dispatch thread
		SwingUtil.invokeLater(new Runnable() {
			public void run() {
				programPanel.get().getProgramTree().expandPath(path);
			}
		});
	}

	/**
	 * Makes the given node visible in the program tree.
	 *
	 * @param pnode a program node
	 */
	public void makeVisible(TreeNode pnode) {
		if(!(pnode instanceof ProgramNode))
			return;

		//Get the current node
		ProgramNode node = (ProgramNode)pnode;
		//Construct a tree path to the current node
		final TreePath path = new TreePath(node.getPath());
		//Make the path visible and wait for it to complete
		SwingUtil.invokeAndWait(new Runnable() {
			public void run() {
				programPanel.get().getProgramTree().makeVisible(path);
			}
		});
	}

	public void makeChildrenVisible(TreeNode node) {
		// Making the last child visible expands the parent, so all of its children show. A node
		// without children is left as it is.
		if(node.getChildCount() > 0) {
			TreeNode last = node.getChildAt(node.getChildCount() - 1); 
			makeVisible(last);
		}
	}

}
