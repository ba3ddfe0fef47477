/*
 * Reads and changes which program node is selected, acting as a component of the program root. It
 * goes through the JTree of the program panel, fetched from a provider on each call rather than
 * kept. Previous and next navigation follow the tree's preorder, step over the root node, and wrap
 * around at either end.
 */
package gui.program;

import com.ur.util.logging.Log;

import gui.polyscope.program.ProgramPanel;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class ProgramSelectionModel implements ProgramRootNode.ProgramComponent {

  private final Provider<ProgramPanel>  programPanelProvider;

  @Inject
  public ProgramSelectionModel(Provider<ProgramPanel> programPanelProvider) {
    this.programPanelProvider = programPanelProvider;
  }

  @Override
  public Class<? extends ProgramRootNode.ProgramComponent> getType() {
    return ProgramSelectionModel.class;
  }

  /**
   * Returns the last element of the selection path, or null when there is no tree or nothing is
   * selected.
   */
  public ProgramNode getCurrentNode() {
    JTree tree = programPanelProvider.get().getProgramTree();
    if (tree != null) {
      TreePath tp = tree.getSelectionPath();
      if (tp != null && tp.getLastPathComponent() != null) {
        return (ProgramNode)tp.getLastPathComponent();
      }
    }
    return null;
  }

  public void setSelected(ProgramNode node) {
    // Ignores null and reselecting the current node; otherwise selects the node's full path and
    // scrolls it into view.
    if (node != null && getCurrentNode() != node) {
      TreePath tp = new TreePath(node.getPath());
      JTree tree = programPanelProvider.get().getProgramTree();
      if (tree == null) {
        Log.error("getTree() returned null", new Exception());
        return;
      }
      tree.setSelectionPath(tp);
      tree.scrollPathToVisible(tp);
    }
  }

  public void selectPreviousNode() {
    ProgramNode previousNode = (ProgramNode)getCurrentNode().getPreviousNode();
    // The root node is stepped over; if nothing precedes it, navigation wraps to the last leaf.
    if (previousNode instanceof ProgramRootNode) {
      previousNode = (ProgramNode)previousNode.getPreviousNode();
    }
    if (previousNode == null) {
      // wrap around to the last leaf of the program tree.
      previousNode = (ProgramNode)getCurrentNode().getProgramRoot().getLastLeaf();
    }
    setSelected(previousNode);
  }

  public void selectNextNode() {
    ProgramNode nextNode = (ProgramNode)getCurrentNode().getNextNode();
    if (nextNode instanceof ProgramRootNode) {
      nextNode = (ProgramNode)nextNode.getNextNode();
    }
    if (nextNode == null) {
      // Forward wrap-around lands on the main program node, not on the first node of the tree.
      nextNode = getCurrentNode().getProgramRootNode().getMainProgram();
    }
    setSelected(nextNode);
  }
}
