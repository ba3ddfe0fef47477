package com.ur.view.polyscope.module;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node that an installation contribution puts into the setup tree. A node with a warning is
 * drawn with the warning border and counts as an undefined contribution.
 */
public abstract class UIInstallationNode extends DefaultMutableTreeNode {

    public abstract boolean hasWarning();
}
