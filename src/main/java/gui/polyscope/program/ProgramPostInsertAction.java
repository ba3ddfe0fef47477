/*
 * Hook that receives a parent node, a new node, its index and the tree model.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import javax.swing.tree.DefaultTreeModel;

public interface ProgramPostInsertAction {
  void perform(ProgramNode parentNode, ProgramNode newNode, int index, DefaultTreeModel model);
}
