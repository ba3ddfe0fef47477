/*
 * Opens a debugging dialog showing the Swing component hierarchy when Ctrl+D is pressed while the
 * main panel's window has focus, and outlines whichever component is picked in the tree with a red
 * border. The constructor binds the key through the panel's input and action maps. The action
 * finds the root pane, or else the topmost JComponent ancestor, and shows a fully expanded
 * single-selection tree of it in a modal dialog. The selection listener and the highlight and
 * revert helpers share the two fields, so only one component is outlined at a time and its own
 * border comes back on the next selection or when the dialog closes.
 */
package gui.debug;

import gui.main.ExtensibleMainPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ComponentTreeWindow {

    /**
     * Component currently outlined in red, or null when the last pick was not showing.
     */
    private JComponent currentSelection;
    /**
     * Border the outlined component had before highlighting, kept so revertSelection can put it
     * back.
     */
    private Border currentSelectionBorder;

    @Inject
    ComponentTreeWindow(ExtensibleMainPanel mainPanel) {
        initializeAndBindToHotKey(mainPanel);
    }

    private void initializeAndBindToHotKey(JComponent mainComponent) {
        // WHEN_IN_FOCUSED_WINDOW lets the key fire while focus is on any component inside the
        // panel's window, not only on the panel itself.
        InputMap inputMap = mainComponent.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK), "ctrl_d");
        mainComponent.getActionMap().put("ctrl_d", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The cast requires the action's event source to be a JComponent.
                JComponent component = (JComponent) e.getSource();
                JComponent root = SwingUtilities.getRootPane(component);
                if (root == null) {
                    // Use last component in hierarchy
                    JComponent parent = component;
                    // Climbs getParent until it returns null, so root ends as the outermost
                    // ancestor; each parent must be a JComponent for the cast to succeed.
                    while (parent != null) {
                        root = parent;
                        parent = (JComponent) parent.getParent();
                    }
                }
                JTree tree = new JTree(new ComponentTreeModel(root));
                // getRowCount is read again on every pass, and expanding row i inserts its
                // children after it, so nested rows are reached too and the whole tree ends up
                // expanded.
                for (int i = 0; i < tree.getRowCount(); i++)
                    tree.expandRow(i);
                tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
                tree.addTreeSelectionListener(new TreeSelectionListener() {
                    @Override
                    public void valueChanged(TreeSelectionEvent e) {
                        // Restores the previously outlined component before the field is
                        // overwritten; otherwise its red border would remain.
                        revertSelection();
                        final TreePath treePath = e.getPath();
                        DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) treePath.getLastPathComponent();
                        // The cast requires every tree node's user object to be a JComponent.
                        currentSelection = (JComponent) lastPathComponent.getUserObject();
                        if (currentSelection.isShowing()) {
                            highlightSelection();
                        } else {
                            System.out.println("Component is not showing");
                            // Cleared so the next revert does not touch a component that was never
                            // highlighted.
                            currentSelection = null;
                        }
                    }
                });
                JScrollPane scrollPane = new JScrollPane(tree);
                scrollPane.setPreferredSize(new Dimension(1500, 1000));
                // The dialog is modal, so this call blocks until it is closed.
                JOptionPane.showMessageDialog(root, scrollPane, "Component Tree", JOptionPane.PLAIN_MESSAGE);
                // Removes the red border from the last picked component once the dialog has gone.
                revertSelection();
            }
        });
    }

    private void highlightSelection() {
        // The original border must be saved before it is replaced, because revertSelection
        // restores exactly this value.
        currentSelectionBorder = currentSelection.getBorder();
        currentSelection.setBorder(new LineBorder(Color.RED));
    }

    private void revertSelection() {
        if (currentSelection != null) {
            currentSelection.setBorder(currentSelectionBorder);
        }
    }
}
