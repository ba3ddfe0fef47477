/*
 * Renders installation tree rows as HTML labels, each with its own border, font, icon and
 * preferred size. Every call to getTreeCellRendererComponent reconfigures the one shared label. It
 * sets the border from the node's error or warning state, then the text wrapped in a paragraph
 * (fixed to the scroll pane width for top-level nodes), then the font, icon and size. Geometry
 * nodes get defined or undefined icons. Other node classes get icons from providers registered by
 * exact class through addIconProvider. Values that are not DefaultMutableTreeNode are logged, and
 * the label keeps the previous row's settings.
 */
package gui.polyscope.setup;

import com.ur.resources.ImageResource;
import com.ur.swing.IconProvider;
import com.ur.util.logging.Log;
import com.ur.util.swing.HTML;
import com.ur.view.polyscope.module.UIInstallationNode;

import gui.polyscope.setup.treenodes.geom.GeomLineNode;
import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.program.TopLevelNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class InstallationTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * this is the minimal height for the top level tree items.
     */
    private static final int MINIMAL_HEIGHT_OF_TREE_ITEMS = 34;
    
    /**
     * width of the tree items
     */
    private final int treeScrollPaneWidth;

    /**
     * The border the label had at construction. It serves as the inner part of both highlight
     * borders and is restored for nodes without problems.
     */
    private final Border defaultBorder;
    /**
     * Each highlight border is a 2-pixel line in the UIManager colour, drawn outside the default
     * border.
     */
    private final CompoundBorder errorBorder;
    private final CompoundBorder warningBorder;

    private Icon definedGeomPointIcon;
    private Icon undefinedGeomPointIcon;

    private Icon definedGeomLineIcon;
    private Icon undefinedGeomLineIcon;

    private Icon definedGeomPlaneIcon;
    private Icon undefinedGeomPlaneIcon;

    /**
     * Read once when the class loads, so later UIManager colour changes do not reach these
     * borders.
     */
    private static final Color ERROR_COLOR = UIManager.getColor("ErrorColor");
    private static final Color WARNING_COLOR = UIManager.getColor("WarningColor");

    /**
     * Keyed by exact runtime class, so a subclass of a registered class finds no provider.
     */
    private Map<Class<?>, IconProvider> iconProviders = new HashMap<Class<?>, IconProvider>();

    public InstallationTreeCellRenderer(int treeScrollPaneWidth) {
        this.definedGeomPointIcon = ImageResource.programnodeGeomPointOk();
        this.undefinedGeomPointIcon = ImageResource.programnodeGeomPointUndefined();
        this.definedGeomLineIcon = ImageResource.programnodeGeomLineOk();
        this.undefinedGeomLineIcon = ImageResource.programnodeGeomLineUndefined();
        this.definedGeomPlaneIcon = ImageResource.programnodeGeomPlaneOk();
        this.undefinedGeomPlaneIcon = ImageResource.programnodeGeomPlaneUndefined();
        this.defaultBorder = this.getBorder();
        this.errorBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(ERROR_COLOR, 2), this.defaultBorder);
        this.warningBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(WARNING_COLOR, 2), this.defaultBorder);
        this.treeScrollPaneWidth = treeScrollPaneWidth;
    }
    
    /**
     * Registering the same class again replaces the earlier provider.
     */
    public void addIconProvider(Class<?> type, IconProvider provider)
    {
    	iconProviders.put(type, provider);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        if (value instanceof DefaultMutableTreeNode) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
            // selected and hasFocus are inherited fields that DefaultTreeCellRenderer reads when
            // painting, so they must be reset on each call while one label serves every row.
            selected = sel;
            this.hasFocus = hasFocus;
            setVerticalAlignment(SwingConstants.CENTER);
            setComponentOrientation(tree.getComponentOrientation());
            setBorder(getBorderType(treeNode));
            String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
            // Top-level rows get a paragraph as wide as the scroll pane so that long headings wrap
            // inside it. A width of 300 gives "<p style='width:300;'>".
            if ((treeNode instanceof TopLevelNode)) {
                setText(HTML.html("<p style='width:" + treeScrollPaneWidth + ";'>" + stringValue + "</p>"));
            } else
                setText(HTML.html("<p>" + stringValue + "</p>"));
            // setNodeDimensions reads getText(), so it must run after setText.
            setNodeFont(treeNode);
            setNodeIcon(treeNode);
            setNodeDimensions(treeNode);
            return this;
        } else {
            // The label is returned still carrying the text, icon and border left by the previous
            // row.
            Log.error("Expected a DefaultMutableTreeNode object but got: " + value);
            return this;
        }
    }

    private void setNodeIcon(DefaultMutableTreeNode treeNode) {
        // Calls from getTreeCellRendererComponent never pass null, because its instanceof check
        // already rejects null.
        if (treeNode == null) {
            setIcon(null);
        } else if ((treeNode) instanceof GeomPoseNode) {
            GeomPoseNode gpn = (GeomPoseNode) treeNode;
            if (gpn.isUndefined()) {
                setIcon(undefinedGeomPointIcon);
            } else
                setIcon(definedGeomPointIcon);
        } else if ((treeNode) instanceof GeomLineNode) {
            GeomLineNode gln = (GeomLineNode) treeNode;
            if (gln.isUndefined()) {
                setIcon(undefinedGeomLineIcon);
            } else
                setIcon(definedGeomLineIcon);
        } else if ((treeNode) instanceof GeomPlaneNode) {
            GeomPlaneNode gpn = (GeomPlaneNode) treeNode;
            if (gpn.isUndefined()) {
                setIcon(undefinedGeomPlaneIcon);
            } else
                setIcon(definedGeomPlaneIcon);
        } else
        {

            // A registered provider whose getIcon returns null leaves the row without an icon,
            // just like a class with no provider.
            Class<? extends DefaultMutableTreeNode> treeClass = treeNode.getClass();
           
        	if(iconProviders.containsKey(treeClass))
        	{
        		Icon icon = iconProviders.get(treeClass).getIcon(treeNode);
        		setIcon(icon);
        	}
        	else
        		setIcon(null);
        }
    }

    private void setNodeFont(DefaultMutableTreeNode treeNode) {
        if (treeNode instanceof TopLevelNode) {
            // get Font for header from UIManager
            Object font = UIManager.get("TreeHeader.font");
            if (font != null) {
                // Copies the attributes into a plain Font. A missing key leaves whatever font the
                // previous row set, since the label is shared.
                super.setFont(new Font(((FontUIResource) font).getAttributes()));
            }
        } else {
            // other nodes use Tree.font
            Object font = UIManager.get("Tree.font");
            if (font != null) {
                super.setFont(new Font(((FontUIResource) font).getAttributes()));
            }
        }
    }

    /**
     * Top-level rows take the scroll pane width and at least 34 pixels of height: a label measured
     * at 50 high yields 50, and one measured at 20 yields 34.
     */
    public void setNodeDimensions(DefaultMutableTreeNode treeNode) {
        if ((treeNode instanceof TopLevelNode)) {
            Dimension measuredLabelDimension = measureLabelDimension(this.getText());
            final int height = Math.max(MINIMAL_HEIGHT_OF_TREE_ITEMS, measuredLabelDimension.height);
            // the width is the size of the available tree (displayable)
            Dimension dimension = new Dimension(treeScrollPaneWidth, height);
            setPreferredSize(dimension);
        } else {
            // Clearing the preferred size lets the label compute its size from its contents again.
            setPreferredSize(null); // go back to defaults
        }
    }

    /**
     * Measures with a fresh JLabel that has its default font and no border, so the result ignores
     * the font and border set on this renderer.
     */
    private Dimension measureLabelDimension(String s) {
        JLabel l = new JLabel(s);
        l.setSize(l.getPreferredSize());
        return l.getSize();
    }

    /**
     * get border for item with warning or runtime exception
     *
     * @return border
     */
    private Border getBorderType(DefaultMutableTreeNode node) {

        // Error outranks warning, so a node with both gets the error border.
        Border border = this.defaultBorder;
        
        if (hasRuntimeException(node)) {
            border = this.errorBorder;
        } else if (hasWarning(node)) {
            border = this.warningBorder;
        }

        return border;
    }

    private boolean hasWarning(DefaultMutableTreeNode treeNode) {
        boolean warning = false;
        // Only UIInstallationNode nodes can report a warning; all other nodes never get the
        // warning border.
        if (treeNode instanceof UIInstallationNode) {
            warning = ((UIInstallationNode) treeNode).hasWarning();
        }
        return warning;
    }

    private boolean hasRuntimeException(DefaultMutableTreeNode treeNode) {
        // Expects getInstallationNode to return a non-null node for every InstallationNodeInfo.
        if (treeNode instanceof InstallationNodeInfo) {
            return ((InstallationNodeInfo) treeNode).getInstallationNode().hasError();
        }
        return false;
    }
}
