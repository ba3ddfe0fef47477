package gui.debug;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Tree of a Swing component hierarchy, built once from the given root. Each node's user object is
 * a JComponent; children that are not JComponents are left out.
 */
class ComponentTreeModel extends DefaultTreeModel {

    ComponentTreeModel(JComponent root) {
        super(createNode(root));
    }

    private static DefaultMutableTreeNode createNode(JComponent component) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(component) {
            @Override
            public String toString() {
                JComponent c = (JComponent) getUserObject();
                String name = c.getName() == null ? "" : " \"" + c.getName() + "\"";
                return c.getClass().getName() + name + (c.isShowing() ? "" : " (not showing)");
            }
        };
        for (Component child : component.getComponents()) {
            if (child instanceof JComponent) {
                node.add(createNode((JComponent) child));
            }
        }
        return node;
    }
}
