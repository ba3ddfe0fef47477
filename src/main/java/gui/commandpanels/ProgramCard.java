/*
 * Edits program-wide options of a MainProgram with three checkboxes: a Before Start sequence,
 * initial variable values and looping forever. Entering the card with the program root redirects
 * it to the root's main program. The two sequence checkboxes insert or delete children of the
 * ProgramRootNode, through an after-placement InsertNodeStrategy and DeleteNodeAction. The loop
 * checkbox sets runOnlyOnce to the opposite of its state. updateCard mirrors the tree back into
 * the boxes, and the handlers' early returns keep that from changing the tree.
 */
package gui.commandpanels;

import com.ur.view.action.DeleteNodeAction;
import com.ur.view.help.HelpLoader;

import gui.polyscope.program.InsertNodeStrategy;
import gui.program.EntityFactory;
import gui.program.MainProgram;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProgramCard extends CommandPanel<MainProgram> {

    /**
     * Evaluates to "initialVarsCheckbox.ProgramCard".
     */
    public static final String INITIAL_VARS_CHECKBOX = "initialVarsCheckbox." + ProgramCard.class.getSimpleName();
    private final EntityFactory entityFactory;
    private final DeleteNodeAction deleteNodeAction;
    private final InsertNodeStrategy insertNodeStrategy;
    
    private JCheckBox addBeforeStartSequenceCheckBox;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JCheckBox loopForeverCheckbox;
    private JCheckBox setInitialVariableValuesCheckBox;

    @Inject
    protected ProgramCard(EntityFactory entityFactory, DeleteNodeAction deleteNodeAction) {
        super(MainProgram.class);
        this.entityFactory = entityFactory;
        this.deleteNodeAction = deleteNodeAction;
        this.insertNodeStrategy = new InsertNodeStrategy.AfterPlacementStrategy(entityFactory);
        initComponents();
        // Runs after initComponents, so this name replaces the "setInitialVariableValues" name
        // given there.
        setInitialVariableValuesCheckBox.setName(INITIAL_VARS_CHECKBOX);
        assignHelpIds();
    }

    private void assignHelpIds() {
        HelpLoader.assignHelpId(this, "gui:command_program");
    }
    
    @Override
    public void enter(Object object) {
        // A root node is swapped for its main program, which is also marked selected, so the
        // superclass receives the MainProgram type this card edits.
        if (object instanceof ProgramRootNode) {
            ProgramRootNode rootNode = (ProgramRootNode) object;
            MainProgram mainProgram = rootNode.getMainProgram();
            mainProgram.setSelected();
            object = mainProgram;
        }
        super.enter(object);
    }
    
    @Override
    protected void updateCard() {
        // The box shows looping, which is the opposite of the node's run-only-once flag.
        loopForeverCheckbox.setSelected(!node.getRunOnlyOnce());
        // setSelected fires item events, so this call reaches the handler below. The handler
        // returns early because the box already matches the tree.
        setInitialVariableValuesCheckBox.setSelected(node.getProgramRootNode().hasInitVariables());
        addBeforeStartSequenceCheckBox.setSelected(node.getProgramRootNode().hasBeforeStart());
    }

    private void initComponents() {
        jPanel2 = new JPanel();
        jPanel1 = new JPanel();
        addBeforeStartSequenceCheckBox = new JCheckBox();
        setInitialVariableValuesCheckBox = new JCheckBox();
        loopForeverCheckbox = new JCheckBox();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        jLabel2 = new JLabel();
        // The card and its inner panel both carry the name "ProgramRootCard".
        setName("ProgramRootCard");
        setLayout(new BorderLayout());
        jPanel2.setName("ProgramRootCard");
        jPanel2.setLayout(new BorderLayout());
        // Stacks the three checkboxes vertically; they are placed at the south of jPanel2, under
        // the title and description.
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.PAGE_AXIS));
        addBeforeStartSequenceCheckBox.setText(LanguagePack.getText("Add_Before_Start_Sequence"));
        addBeforeStartSequenceCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                addBeforeStartSequenceCheckBoxItemStateChanged(evt);
            }
        });
        addBeforeStartSequenceCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addBeforeStartSequenceCheckBoxActionPerformed(evt);
            }
        });

        jPanel1.add(addBeforeStartSequenceCheckBox);

        setInitialVariableValuesCheckBox.setText(LanguagePack.getText("Set_initial_variable_values"));
        setInitialVariableValuesCheckBox.setName("setInitialVariableValues");
        setInitialVariableValuesCheckBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                setInitialVariableValuesCheckBoxItemStateChanged(evt);
            }
        });
        jPanel1.add(setInitialVariableValuesCheckBox);
        
        loopForeverCheckbox.setText(LanguagePack.getText("Program_Loops_Forever"));
        loopForeverCheckbox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                loopForeverCheckboxItemStateChanged(evt);
            }
        });
        jPanel1.add(loopForeverCheckbox);
        jPanel2.add(jPanel1, BorderLayout.SOUTH);
        jPanel3.setLayout(new BorderLayout());
        jLabel3.setText("<html><h1>" + LanguagePack.getCommandName("Program") + "</h1></html>");
        jPanel3.add(jLabel3, BorderLayout.NORTH);
        jLabel2.setText(LanguagePack.getText("COMMAND_PROGRAM"));
        jPanel3.add(jLabel2, BorderLayout.CENTER);
        jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);
        add(jPanel2, BorderLayout.CENTER);
    }

    private void loopForeverCheckboxItemStateChanged(ItemEvent evt) {
        node.setRunOnlyOnce(!loopForeverCheckbox.isSelected());
    }

    private void setInitialVariableValuesCheckBoxItemStateChanged(ItemEvent evt) {
        ProgramRootNode programRootNode = node.getProgramRootNode();
        boolean selected = setInitialVariableValuesCheckBox.isSelected();
        // Returns when the box already matches the tree, which covers item events caused by
        // updateCard. Without this check, refreshing the card would insert or delete nodes.
        if (selected == programRootNode.hasInitVariables()) {
            return;
        } else if (selected) {
            // Inserts the init-variables node relative to the root's current first child at index
            // 0, so the root must already have a child.
            insertNodeStrategy.insertChild(entityFactory.createInitVariablesNode(programRootNode), (ProgramNode) programRootNode.getFirstChild(), 0);
        } else {
            // Deletes whatever node is the root's first child, so this relies on the
            // init-variables node sitting at that position. Selection then moves back to the main
            // program.
            deleteNodeAction.execute((ProgramNode) programRootNode.getFirstChild());
            programRootNode.setSelected(programRootNode.getMainProgram());
        }
    }

    private void addBeforeStartSequenceCheckBoxItemStateChanged(ItemEvent evt) {
        ProgramRootNode programRootNode = node.getProgramRootNode();
        boolean selected = addBeforeStartSequenceCheckBox.isSelected();
        if (selected == programRootNode.hasBeforeStart()) {
            return;
        } else if (selected) {
            // Places the new Before Start node relative to the main program, using the main
            // program's index within the root.
            insertNodeStrategy.insertChild(entityFactory.createBeforeStartNode(), node, programRootNode.getIndex(node));
        } else {
            // Removes the node returned by getBeforeStart, then selects the main program again.
            deleteNodeAction.execute(programRootNode.getBeforeStart());
            programRootNode.setSelected(programRootNode.getMainProgram());
        }
    }

    private void addBeforeStartSequenceCheckBoxActionPerformed(ActionEvent evt) {
    }

}
