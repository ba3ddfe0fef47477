package gui.tree;

import com.ur.resources.ImageResource;
import com.ur.swing.CardPanel;
import com.ur.swing.WidgetFactory;
import com.ur.view.gui.treeview.BaseTreeView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;

/**
 * A screen with a tree on its tree side and, on its other side, whatever a subclass inserts into
 * the placeholder panel. A subclass may add the upper toolbar, with the tree's name and the save
 * and load icons, above the tree. Clicks on the tree and on the save icon go to the subclass.
 */
public abstract class TreePanel extends CardPanel {

    protected final JTree tree;
    protected final JLabel treeNameLabel = new JLabel();
    protected final JLabel saveIcon = new JLabel(ImageResource.gtkSave());
    protected final JLabel loadIcon = new JLabel(ImageResource.folder());

    /**
     * False from the start of a program load until the tree of the loaded program is expanded.
     */
    private static volatile boolean treeExpansionDone = true;

    private final BaseTreeView treeView;
    private final SidePlaceholders placeholders;
    private final JPanel upperToolbar = new JPanel(new BorderLayout(5, 0));

    protected TreePanel(WidgetFactory widgetFactory, SidePlaceholders placeholders) {
        this.placeholders = placeholders;
        treeView = new BaseTreeView(widgetFactory);
        tree = treeView.getTree();

        upperToolbar.setOpaque(false);
        upperToolbar.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        JPanel icons = new JPanel();
        icons.setOpaque(false);
        icons.add(loadIcon);
        icons.add(saveIcon);
        upperToolbar.add(treeNameLabel, BorderLayout.CENTER);
        upperToolbar.add(icons, BorderLayout.EAST);

        JPanel treeSide = placeholders.getTreeSide();
        treeSide.add(treeView, BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(treeSide, BorderLayout.WEST);
        add(placeholders.getPlaceholderSide(), BorderLayout.CENTER);

        saveIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A disabled icon means nothing is unsaved.
                if (saveIcon.isEnabled()) {
                    handleSaveIconMouseClicked(evt);
                }
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                handleTreeMouseClicked(evt);
            }
        });
    }

    protected abstract void handleSaveIconMouseClicked(MouseEvent evt);

    protected abstract void handleTreeMouseClicked(MouseEvent evt);

    public JTree getTree() {
        return tree;
    }

    public JViewport getViewport() {
        return treeView.getViewport();
    }

    public void setTreeCellRenderer(TreeCellRenderer renderer) {
        treeView.setTreeCellRenderer(renderer);
    }

    /**
     * Shows the tree's name and the save and load icons above the tree.
     */
    protected void addUpperToolbar() {
        placeholders.getTreeSide().add(upperToolbar, BorderLayout.NORTH);
    }

    public static boolean isTreeExpansionDone() {
        return treeExpansionDone;
    }

    public static void setTreeExpansionDone(boolean done) {
        treeExpansionDone = done;
    }

    protected void hideLoadIcon() {
        loadIcon.setVisible(false);
    }

    /**
     * Puts the component into the placeholder side, replacing what was there.
     */
    protected void insertComponentIntoPlaceholderPanel(JComponent component) {
        JPanel placeholderSide = placeholders.getPlaceholderSide();
        placeholderSide.removeAll();
        placeholderSide.add(component, BorderLayout.CENTER);
        placeholderSide.revalidate();
    }

    /**
     * Expands every row later on the event thread, so the caller is not held up by a large tree.
     * Rows revealed by an expansion are expanded too. The expansion counts as done once all rows
     * are expanded.
     */
    protected void expandTreeNonGuiBlocking() {
        setTreeExpansionDone(false);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int row = 0; row < tree.getRowCount(); row++) {
                        tree.expandRow(row);
                    }
                } finally {
                    setTreeExpansionDone(true);
                }
            }
        });
    }

    public void resizeProgramTreeToWidth(int width) {
        setTreeSideWidth(width);
    }

    public void resetTreeSize() {
        setTreeSideWidth(SidePlaceholders.DEFAULT_TREE_WIDTH);
    }

    private void setTreeSideWidth(int width) {
        JPanel treeSide = placeholders.getTreeSide();
        treeSide.setPreferredSize(new Dimension(width, treeSide.getPreferredSize().height));
        revalidate();
        repaint();
    }
}
