/*
 * Supplies the component Swing uses to draw each row of the program tree. It sets the row text and
 * chooses an icon by node class from pairs of defined and undefined images. It picks a bold or
 * plain font, italic when the node is undefined, and sets the text color, a red error border and
 * the enabled state. getTreeCellRendererComponent does this work and hands color, border and
 * enabled state to setColorsForNode. A SuppressedNode is unwrapped only to choose the icon, so the
 * icon shows the wrapped node while font and color follow the wrapper. One instance is reused for
 * every row, so each call resets every property it touches.
 */
package gui.polyscope.program;

import com.ur.monitor.model.ProgramInfo;
import com.ur.resources.ImageResource;
import com.ur.swing.URFontFactory;
import com.ur.util.logging.Log;

import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.CallSubProgramNode;
import gui.program.CaseNode;
import gui.program.CommentNode;
import gui.program.EventNode;
import gui.program.FolderNode;
import gui.program.ForceNode;
import gui.program.HaltNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.PalletNode;
import gui.program.PlaceholderNode;
import gui.program.PopupNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;
import gui.program.ScriptNode;
import gui.program.SetNode;
import gui.program.StackNode;
import gui.program.SubProgramNode;
import gui.program.SuppressedNode;
import gui.program.SwitchNode;
import gui.program.ThreadNode;
import gui.program.WaitNode;
import gui.program.WizardNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Render the nodes of a program tree.
 */
public class ProgramTreeCellRenderer extends DefaultTreeCellRenderer {
    /// Used to render the name of the executing node in blue.
    protected final Color executingNodeFont = new Color(0, 0, 255);

    /// The top level node is rendered in bold.
    protected final Font topLevelNodeFont;

    /// Used to render undefined top level nodes.
    protected final Font undefinedNodeFont;

    /// Used to render a normal node.
    protected final Font definedLevelNodeFont;

    /// Used to render a undefined node.
    protected final Font undefinedLevelNodeFont;

    /**
     * Holds the image for a defined node and the one for an undefined node of the same kind, so
     * each node class needs just one field.
     */
    protected static class TwoStateIcon {
        Icon defined;
        Icon undefined;

        public Icon getDefined() {
            return defined;
        }

        public void setDefined(Icon defined) {
            this.defined = defined;
        }

        public Icon getUndefined() {
            return undefined;
        }

        public void setUndefined(Icon undefined) {
            this.undefined = undefined;
        }

        public TwoStateIcon(Icon defined, Icon undefined) {
            this.defined = defined;
            this.undefined = undefined;
        }

        /**
         * Pushes the chosen image onto the renderer: the undefined image when isUndefined is true,
         * otherwise the defined one.
         */
        public void setIcon(boolean isUndefined, ProgramTreeCellRenderer programTreeCellRenderer) {
            if (isUndefined) {
                programTreeCellRenderer.setIcon(undefined);
            } else {
                programTreeCellRenderer.setIcon(defined);
            }
        }
    }

    /**
     * Fallback icon for nodes that match no listed class and are not expandable non-leaves.
     */
    protected final TwoStateIcon definedIcon;
    protected final Icon grayIcon;
    protected final TwoStateIcon robotIcon;
    /**
     * Used for expandable non-leaf nodes whose class matches no earlier branch.
     */
    protected final TwoStateIcon definedOpenIcon;
    protected final TwoStateIcon positionIcon;
    protected final TwoStateIcon subProgramIcon;
    protected final TwoStateIcon scriptIcon;
    protected final TwoStateIcon callSubProgramIcon;
    protected final TwoStateIcon eventIcon;
    protected final TwoStateIcon threadIcon;
    protected final TwoStateIcon palletIcon;
    protected final TwoStateIcon stackIcon;
    protected final TwoStateIcon assignmentIcon;
    protected final TwoStateIcon commentIcon;
    protected final TwoStateIcon folderIcon;
    protected final TwoStateIcon forceIcon;
    protected final TwoStateIcon haltIcon;
    protected final TwoStateIcon ifElseIcon;
    protected final TwoStateIcon loopIcon;
    protected final TwoStateIcon moveIcon;
    protected final TwoStateIcon popupIcon;
    protected final TwoStateIcon waitIcon;
    protected final TwoStateIcon setIcon;
    protected final TwoStateIcon switchIcon;
    protected final TwoStateIcon caseIcon;

    /**
     * Shown for WizardNode instances.
     */
    protected final TwoStateIcon patternIcon;

    /**
     * The border the label had when constructed, put back on every row without a script error.
     */
    private final Border defaultBorder;

    /**
     * Red line drawn outside the default border, so an error row keeps the same inner padding as a
     * normal row.
     */
    private final CompoundBorder errorBorder;

    /**
     * Derives all four fonts from the factory's default font: bold marks top-level nodes and
     * italic marks undefined ones. Every icon pair is loaded once here rather than on each paint.
     */
    @Inject
    public ProgramTreeCellRenderer(URFontFactory fontFactory) {
        topLevelNodeFont = fontFactory.getDefaultFont().deriveFont(Font.BOLD);
        this.undefinedNodeFont = fontFactory.getDefaultFont().deriveFont(Font.BOLD | Font.ITALIC);
        definedLevelNodeFont = fontFactory.getDefaultFont();
        undefinedLevelNodeFont = fontFactory.getDefaultFont().deriveFont(Font.ITALIC);

        grayIcon = ImageResource.programnodeGray();
        robotIcon = new TwoStateIcon(ImageResource.programRobot(), ImageResource.programRobotUndefined());
        definedIcon = new TwoStateIcon(ImageResource.programSet(), ImageResource.programSetUndefined());
        positionIcon = new TwoStateIcon(ImageResource.programWaypoint(), ImageResource.programWaypointUndefined());
        assignmentIcon = new TwoStateIcon(ImageResource.programAssignment(), ImageResource.programAssignmentUndefined());
        commentIcon = new TwoStateIcon(ImageResource.programComment(), ImageResource.programCommentUndefined());
        eventIcon = new TwoStateIcon(ImageResource.programEvent(), ImageResource.programEventUndefined());
        folderIcon = new TwoStateIcon(ImageResource.programFolder(), ImageResource.programFolderUndefined());
        forceIcon = new TwoStateIcon(ImageResource.programForce(), ImageResource.programForceUndefined());
        haltIcon = new TwoStateIcon(ImageResource.programHalt(), ImageResource.programHaltUndefined());
        ifElseIcon = new TwoStateIcon(ImageResource.programIfElse(), ImageResource.programIfElseUndefined());
        loopIcon = new TwoStateIcon(ImageResource.programLoop(), ImageResource.programLoopUndefined());
        moveIcon = new TwoStateIcon(ImageResource.programMove(), ImageResource.programMoveUndefined());
        definedOpenIcon = new TwoStateIcon(ImageResource.programRobot(), ImageResource.programRobotUndefined());
        palletIcon = new TwoStateIcon(ImageResource.programPallet(), ImageResource.programPalletUndefined());
        stackIcon = new TwoStateIcon(ImageResource.programSeek(), ImageResource.programSeekUndefined());
        subProgramIcon = new TwoStateIcon(ImageResource.programSubprogram(), ImageResource.programSubprogramUndefined());
        scriptIcon = new TwoStateIcon(ImageResource.programScript(), ImageResource.programScriptUndefined());
        callSubProgramIcon = new TwoStateIcon(ImageResource.programCallsubprogram(),
                ImageResource.programCallsubprogramUndefined());
        threadIcon = new TwoStateIcon(ImageResource.programThread(), ImageResource.programThreadUndefined());
        setIcon = new TwoStateIcon(ImageResource.programSet(), ImageResource.programSetUndefined());
        popupIcon = new TwoStateIcon(ImageResource.programPopup(), ImageResource.programPopupUndefined());
        waitIcon = new TwoStateIcon(ImageResource.programWait(), ImageResource.programWaitUndefined());
        switchIcon = new TwoStateIcon(ImageResource.programSwitch(), ImageResource.programSwitchUndefined());
        caseIcon = new TwoStateIcon(ImageResource.programCase(), ImageResource.programCaseUndefined());

        patternIcon = new TwoStateIcon(ImageResource.programPattern(), ImageResource.programPatternUndefined());

        // Must be read before any setBorder call, because it captures the border set up by the
        // base renderer's constructor.
        defaultBorder = getBorder();
        errorBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED), defaultBorder);
    }

    // Call super.getTreeCellRendererComponent
    public Component callSuperGetTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
        // Gives access to the plain DefaultTreeCellRenderer result, without this class's icon,
        // font and color rules.
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    }

    /**
     * Turns the node into the shared label: text, icon, font, colors, border, orientation and
     * selection state, in that order.
     */
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // Uses the tree's own text conversion, so the label matches what the JTree would show by
        // default.
        String stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);

        ProgramNode programNode = null;
        // On a value that is not a ProgramNode the cast throws, the error is logged and
        // programNode stays null.
        try {
            programNode = (ProgramNode) value;
        } catch (Exception e) {
            Log.error("Strange jTree object: " + value, e);
        }

        // The base renderer's protected focus field is set directly because the super method is
        // not called on this path.
        this.hasFocus = hasFocus;
        setText(stringValue);

        // While the program is PLAYING every node is treated as defined, so undefined icons and
        // italic fonts do not show during a run. The flag is read from the wrapper before any
        // unwrapping.
        boolean isUndefined = (DashBoard.getProgramState() == ProgramInfo.ProgramState.PLAYING) ? false
                : programNode.isUndefined();

        SuppressedNode suppressNode = null;

        // For a suppressed node the icon comes from the node it wraps; a suppressed MoveNode, for
        // example, still shows the move icon.
        if (programNode instanceof SuppressedNode) {
            suppressNode = (SuppressedNode) programNode;
            programNode = suppressNode.getSuppressedNode();
        }
        // The first matching branch wins, so order matters. Each branch sets only the icon.
        if (programNode instanceof MainProgram) {
            robotIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof AssignmentNode) {
            assignmentIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof CommentNode) {
            commentIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof FolderNode) {
            folderIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof SetNode) {
            setIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof ForceNode) {
            forceIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof HaltNode) {
            haltIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof PositionNode) {
            positionIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof SwitchNode) {
            switchIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof CaseNode) {
            caseIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof SubProgramNode) {
            subProgramIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof MoveNode) {
            moveIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof WaitNode) {
            waitIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof CallSubProgramNode) {
            callSubProgramIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof ScriptNode) {
            scriptIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof IfNode && ((IfNode) programNode).isCheckConditionInSeperateThread()) {
            eventIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof LoopNode && ((LoopNode) programNode).isCheckConditionInSeperateThread()) {
            eventIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof EventNode) {
            eventIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof ThreadNode) {
            threadIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof IfNode) {
            ifElseIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof LoopNode) {
            loopIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof PalletNode) {
            palletIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof StackNode) {
            stackIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof WizardNode) {
            patternIcon.setIcon(isUndefined, this);
        } else if (programNode instanceof PopupNode) {
            popupIcon.setIcon(isUndefined, this);
        } else if (!leaf && programNode.isTreeExpandable()) {
            definedOpenIcon.setIcon(isUndefined, this);
        } else {
            definedIcon.setIcon(isUndefined, this);
        }
        // Restore the suppressed wrapper for font and color handling
        if (suppressNode != null) {
            programNode = suppressNode;
        }
        // Two-by-two font choice. For example, an undefined top-level node gets bold italic, and a
        // defined inner node gets the plain default font.
        if (programNode.isOfSort(ProgramNode.ProgramNodeSort.TOP_LEVEL)) {
            if (isUndefined) {
                setFont(undefinedNodeFont);
            } else {
                setFont(topLevelNodeFont);
            }
        } else {
            if (isUndefined) {
                setFont(undefinedLevelNodeFont);
            } else {
                setFont(definedLevelNodeFont);
            }
        }
        // Receives the wrapper, not the wrapped node, so suppressed rows are colored gray and
        // disabled.
        setColorsForNode(tree, row, sel, programNode);
        setComponentOrientation(tree.getComponentOrientation());

        // The base renderer reads this field when painting to decide whether to fill the selection
        // background.
        selected = sel;

        // Returns the same component for every row; the tree stamps it and does not keep it.
        return this;
    }

    /**
     * Sets foreground color, border and enabled state. Every property is set on each call because
     * the renderer is shared across rows.
     */
    private void setColorsForNode(JTree tree, int row, boolean selected, ProgramNode programNode) {
        Color fg;

        JTree.DropLocation dropLocation = tree.getDropLocation();
        // A drop location with child index -1 whose path is on this row means a drag is hovering
        // over this node. The look and feel's drop color is used, or the selection text color if
        // none is defined.
        if (dropLocation != null && dropLocation.getChildIndex() == -1 && tree.getRowForPath(dropLocation.getPath()) == row) {

            Color col = UIManager.getColor("Tree.dropCellForeground");
            if (col != null) {
                fg = col;
            } else {
                fg = getTextSelectionColor();
            }
        } else if (selected) {
            fg = getTextSelectionColor();
        } else {
            fg = getTextNonSelectionColor();
        }

        // Gray overrides both the selection color and the executing color for placeholder,
        // suppressed and comment nodes.
        if (programNode instanceof PlaceholderNode || programNode instanceof SuppressedNode
                || programNode instanceof CommentNode) {
            setForeground(Color.GRAY);
        } else if (programNode.isExecuting() && !(programNode instanceof MainProgram)) {
            setForeground(executingNodeFont);
        } else {
            setForeground(fg);

        }
        // Set or cleared on every call, so a red border cannot carry over from one row to the
        // next.
        if (programNode.hasScriptError()) {
            setBorder(errorBorder);
        } else {
            setBorder(defaultBorder);
        }
        // A disabled label is drawn in the look and feel's disabled style; every other node is
        // enabled again here.
        if (programNode instanceof SuppressedNode) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }
}
