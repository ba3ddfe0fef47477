/*
 * Shows the editing panel for an If node: a heading, an explanation, an expression field with an
 * "If" prefix, a continuous-check checkbox and buttons that add or remove ElseIf and Else
 * branches. Branches are siblings in the same parent: new ElseIf and Else nodes come from
 * EntityFactory, are inserted through the root's program tree model right after the relevant node,
 * and are then made visible by ControlProgramTreeStructure. Removals go through DeleteNodeAction.
 * updateCard rebinds the shared expression editor, sets the Else button's label according to
 * whether an Else exists, and mirrors the continuous-check flag.
 */
package gui.commandpanels;

import com.ur.view.action.DeleteNodeAction;
import com.ur.view.gui.textfield.ExpressionEditorJTextField;
import com.ur.view.help.HelpLoader;

import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class IfCard extends CommandPanel<IfNode> {

    /**
     * Creates the ElseIf and Else nodes that the buttons insert.
     */
    private final EntityFactory entityFactory;
    private final ControlProgramTreeStructure controlProgramTreeStructure;
    /**
     * Injected editor that is laid out directly as the expression field, so rebinding it to a node
     * changes what the visible field edits.
     */
    private final ExpressionEditorJTextField expEdit;
    private final DeleteNodeAction deleteNodeAction;
    private JCheckBox checkConditionContinuouslyCheckBox;
    /**
     * A single button that toggles: its label reads add while the If has no Else or suppressed
     * Else, and remove otherwise.
     */
    private JButton addRemoveElseButton;
    private JButton addElseIfButton;
    private JButton removeElseIfButton;

    @Inject
    IfCard(ExpressionEditorJTextField expEditor,
           EntityFactory entityFactory,
           DeleteNodeAction deleteNodeAction,
           ControlProgramTreeStructure controlProgramTreeStructure) {
        super(IfNode.class);
        expEdit = expEditor;
        this.deleteNodeAction = deleteNodeAction;
        this.entityFactory = entityFactory;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        // expEdit must already be assigned here, because initComponents lays it out as
        // expressionTextField.
        initComponents();
        assignHelpIds();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_if_condition");
    }

    @Override
    protected void updateCard() {
        // Binding comes first so that updateInputTextField at the end of this method fills the
        // field from this node.
        expEdit.setNodeWithExpression(node);
        // null means neither an Else nor a suppressed Else follows; the same test decides the
        // branch in addElseButtonActionPerformed, so the label and the click action stay
        // consistent.
        if (node.findElseNodeOrSuppressedElseNode() == null) {
            addRemoveElseButton.setText(LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().Else()));
        } else {
            addRemoveElseButton.setText(LanguagePack.getTextResource().removeNode(LanguagePack.getCommandNamesResource().Else()));
        }
        // If this changes the box state, the item listener fires and writes the same value back to
        // the node.
        checkConditionContinuouslyCheckBox.setSelected(node.isCheckConditionInSeperateThread());
        expEdit.updateInputTextField();
    }

    private void initComponents() {
        addElseIfButton = new JButton();
        removeElseIfButton = new JButton();
        addRemoveElseButton = new JButton();

        // Components that are never updated after construction stay local; only the buttons and
        // the checkbox that later code touches are kept as fields.
        JLabel jLabel1 = new JLabel();
        JPanel jPanel1 = new JPanel();
        JTextField expressionTextField = expEdit;
        JLabel jLabel4 = new JLabel();
        checkConditionContinuouslyCheckBox = new JCheckBox();
        JLabel jLabel2 = new JLabel();
        // A spacer fixed at 10 pixels wide and able to grow in height, placed to the right of the
        // main column.
        Box.Filler filler1 = new Box.Filler(new Dimension(10, 0), new Dimension(10, 0), new Dimension(10, Short.MAX_VALUE));

        addElseIfButton.setText(LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().ElseIf()));
        addElseIfButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addElseIfButtonActionPerformed(evt);
            }
        });

        removeElseIfButton.setText(LanguagePack.getTextResource().removeNode(LanguagePack.getCommandNamesResource().ElseIf()));
        removeElseIfButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeElseIfButtonActionPerformed(evt);
            }
        });

        // Initial add label; updateCard replaces it according to the current node.
        addRemoveElseButton.setText(LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().Else()));
        addRemoveElseButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addElseButtonActionPerformed(evt);
            }
        });

        jLabel1.setText("<html><h1>" + LanguagePack.getCommandName("If") + "</h1></html>");

        expressionTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // node is read when the event fires, so the notice reaches the If currently shown.
                node.textHasChanged();
            }
        });
        expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
        expressionTextField.setPreferredSize(new Dimension(300, 28));

        // The short "If" label sits in front of the field as a prefix.
        jLabel4.setText(LanguagePack.getCommandName("If"));

        checkConditionContinuouslyCheckBox.setText(LanguagePack.getText("Check_expression_continuously"));
        checkConditionContinuouslyCheckBox.setMaximumSize(new Dimension(450, 22));
        checkConditionContinuouslyCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                checkConditionContinuouslyCheckBoxItemStateChanged(evt);
            }
        });

        jLabel2.setText(LanguagePack.getText("COMMAND_IF_STATEMEN"));

        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // The buttons and jPanel1 share a parallel group marked non-resizable, aligned to the
        // leading edge; the expression field prefers 706 pixels and stretches, while the checkbox
        // is fixed at 454 pixels with a stretchable gap after it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(addRemoveElseButton, GroupLayout.Alignment.LEADING)
                                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                        .addComponent(addElseIfButton)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(removeElseIfButton)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel4)
                                                .addGap(5, 5, 5)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(expressionTextField, GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
                                                        .addGroup(layout.createSequentialGroup()
                                                                .addComponent(checkConditionContinuouslyCheckBox, GroupLayout.PREFERRED_SIZE, 454, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(0, 0, Short.MAX_VALUE)))
                                        )
                                        .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE))
                                .addGap(2, 2, 2)
                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // The 157-pixel gap after the checkbox can grow without limit, which pushes jPanel1 and
        // the branch buttons to the bottom; the two ElseIf buttons share a baseline, and the Else
        // button sits 15 pixels below them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel2)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(expressionTextField, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                                        .addGroup(layout.createSequentialGroup()
                                                .addGap(27, 27, 27)
                                                .addComponent(filler1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(checkConditionContinuouslyCheckBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 157, Short.MAX_VALUE)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addElseIfButton)
                                        .addComponent(removeElseIfButton))
                                .addGap(15, 15, 15)
                                .addComponent(addRemoveElseButton)
                                .addContainerGap())
        );
    }

    private void removeElseIfButtonActionPerformed(ActionEvent evt) {
        // Only the ElseIf directly after this node is removed, if there is one; when none follows,
        // the click does nothing.
        if (node.findFollowingElseIfNode() != null) {
            deleteNodeAction.execute(node.findFollowingElseIfNode());
        }
    }

    /**
     * Inserts a new ElseIf directly after this node, so it becomes the first branch. Example: with
     * the If at index 2 of its parent, the new node goes to index 3 and any existing ElseIfs shift
     * down by one.
     */
    private void addElseIfButtonActionPerformed(ActionEvent evt) {
        final IfNode elseIfNode = entityFactory.createElseIfNode();
        // The casts require the parent to be a ProgramNode and the root to be a ProgramRootNode;
        // any other type throws ClassCastException.
        final ProgramNode parent = (ProgramNode) node.getParent();
        final int index = parent.getIndex(node) + 1;
        ((ProgramRootNode) node.getRoot()).getProgramTreeModel().insertNodeInto(elseIfNode, parent, index);
        // The new node is inserted first, then revealed in the tree.
        controlProgramTreeStructure.makeChildrenVisible(elseIfNode);
    }

    private void addElseButtonActionPerformed(ActionEvent evt) {
        if (node.findElseNodeOrSuppressedElseNode() == null) {
            // Walks the chain of following ElseIfs to the last one, so the Else lands after every
            // branch. Example: If at 1 with ElseIfs at 2 and 3 ends on the node at 3, and the Else
            // is inserted at 4.
            IfNode aboveElseNode = node;
            while (aboveElseNode.findFollowingElseIfNode() != null) {
                aboveElseNode = aboveElseNode.findFollowingElseIfNode();
            }
            final IfNode elseNode = entityFactory.createElseNode();
            final ProgramNode parent = (ProgramNode) node.getParent();
            // The index of the last ElseIf is looked up in this If's parent, which holds because
            // branches are inserted as siblings of the If.
            final int index = parent.getIndex(aboveElseNode) + 1;
            ((ProgramRootNode) node.getRoot()).getProgramTreeModel().insertNodeInto(elseNode, parent, index);
            controlProgramTreeStructure.makeChildrenVisible(elseNode);
            // The label is flipped right away rather than waiting for the next updateCard.
            addRemoveElseButton.setText(LanguagePack.getTextResource().removeNode(LanguagePack.getCommandNamesResource().Else()));
        } else {
            // Deletes whichever of Else or suppressed Else is found, then resets the label to add.
            deleteNodeAction.execute(node.findElseNodeOrSuppressedElseNode());
            addRemoveElseButton.setText(LanguagePack.getTextResource().addNode(LanguagePack.getCommandNamesResource().Else()));
        }
    }

    private void checkConditionContinuouslyCheckBoxItemStateChanged(ItemEvent evt) {
        // The state is taken from the event, not from isSelected: SELECTED stores true, and any
        // other change, such as DESELECTED, stores false.
        node.setCheckConditionInSeperateThread(evt.getStateChange() == ItemEvent.SELECTED);
    }
}
