/*
 * Contract for refreshing the installation tree and selecting a node, either by panel class or by
 * node.
 */
package gui.polyscope;

import com.ur.swing.CardPanel;

import gui.installation.InstallationNode;

public interface InstallationTreeSelector {
	public void revalidateTree();
	public Class<? extends CardPanel> getPanelClass();
	public void selectTreeNode(Class<?> panelClass);
	public void selectTreeNode(InstallationNode tn);
}
