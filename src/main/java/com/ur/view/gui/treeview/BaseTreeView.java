/*
 * Shows a JTree inside a scroll pane, with a cell renderer that other code can extend.
 * ContributableTreeCellRenderer produces each cell with a replaceable core renderer, then passes
 * the result through every appended post-renderer in order, each of which can change or replace
 * it. setContent installs that renderer on the tree, wraps the tree in a scroll pane with large
 * scrollbars and hands the pane to the base view. The accessors then expose the tree, the pane,
 * the viewport and the selection model.
 */
package com.ur.view.gui.treeview;

import com.ur.swing.BaseView;
import com.ur.swing.GuiUtilities;
import com.ur.swing.WidgetFactory;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.swing.extensible.TreeView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.border.Border;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

public class BaseTreeView extends BaseView implements TreeView {
    public static class ContributableTreeCellRenderer implements TreeCellRenderer {
        private TreeCellRenderer coreRenderer = new DefaultTreeCellRenderer();
        private final List<PostTreeCellRenderer> postRenderers = new ArrayList<PostTreeCellRenderer>();

        public void setCoreRenderer(TreeCellRenderer renderer) {
            this.coreRenderer = renderer;
        }

        public void appendPostRenderer(PostTreeCellRenderer renderer) {
            postRenderers.add(renderer);
        }

        /**
         * Example: with post-renderers A then B, A receives the core renderer's component, B
         * receives A's result, and B's return value is what the tree paints.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component result = coreRenderer.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
            for (PostTreeCellRenderer each : postRenderers) {
                result = each.getTreeCellRendererComponent(result, tree, value, selected, expanded, leaf, row, hasFocus);
            }
            return result;
        }
    }

    private final ContributableTreeCellRenderer rendererSite = new ContributableTreeCellRenderer();
    private JTree tree;
    private JScrollPane scrollPane;
        
    public BaseTreeView(WidgetFactory factory) {
        super();        
        setLayout(new BorderLayout());

        // Without a factory a plain JTree is used. Either way setContent runs here, so tree and
        // scrollPane are set once construction finishes.
        if (factory == null) {
            setContent(new JTree());
        } else {
            setContent(factory.createTree());
        }
    }

    @Override
    public void setContent(JComponent tree) {
        // The cast requires a JTree; any other component throws ClassCastException.
        this.tree = (JTree) tree;
        this.tree.setCellRenderer(rendererSite);
        this.tree.setBackground(getBackground());

        this.scrollPane = new JScrollPane();
        this.scrollPane.setBackground(getBackground());
        // The pane is not opaque, so this view's background shows around the tree.
        this.scrollPane.setOpaque(false);
        this.scrollPane.setViewportView(tree);
        GuiUtilities.setScrollbarWidthLarge(scrollPane);

        super.setContent(scrollPane);
    }

    public JViewport getViewport() {
        return this.scrollPane.getViewport();
    }

    /**
     * Replaces only the core renderer; post-renderers already appended stay in place and still run
     * after it.
     */
    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        rendererSite.setCoreRenderer(renderer);
    }

    public TreeSelectionModel getSelectionModel() {
        return this.tree.getSelectionModel();
    }

    public void appendPostTreeCellRenderer(PostTreeCellRenderer renderer) {
        rendererSite.appendPostRenderer(renderer);
    }

    public JTree getTree() {
        return this.tree;
    }

    public JScrollPane getScrollPane() {
        return this.scrollPane;
    }

    @Override
    public void setBorder(Border border) {
        super.setBorder(border);
    }

    @Override // From Component
    public void setBackground(Color bg) {
        super.setBackground(bg);
        // tree is null until setContent has run, so this guard prevents a NullPointerException
        // when the background is changed before then.
        if (this.tree != null) {
            this.tree.setBackground(bg);
        }
    }
}
