/*
 * Shows a table of eleven numbered steps for an EjectorBackNode and keeps each step's enabled flag
 * in sync with a checkbox. The constructor builds the Swing components, disables the ninth
 * checkbox (index 8) and attaches a help id. updateCard copies the node's flags into the
 * checkboxes, and each checkbox's item listener writes its new state back with node.setStepEnabled
 * at the same index. Index i sits in grid row i + 1 beside the step number i + 1, so the numbers
 * shown run 1 to 11 while node indices run 0 to 10.
 */
package gui.commandpanels.euromap67;

import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.EjectorBackNode;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The type argument ties this card to EjectorBackNode, so the inherited node field that every
 * handler reads and writes is already typed as that node, with no casts.
 */
public class EjectorBackCard extends CommandPanel<EjectorBackNode> {

    /**
     * Package-private and annotated for javax.inject, so a dependency injector builds the card
     * rather than callers using new.
     */
    @Inject
    EjectorBackCard() {
        // Hands the node class token to CommandPanel, which can then tell which node type this
        // card edits.
        super(EjectorBackNode.class);
        // Must run before the next line, because every component field is null until
        // initComponents assigns it; calling setEnabled first would throw a NullPointerException.
        initComponents();
        // Disables the step-9 checkbox (index 8) so the user cannot toggle it; its handler is also
        // empty, so not even a programmatic change is written to the node.
        enableEjectorBackCheckBox8.setEnabled(false);
        // Done last, once the card is fully built, so the help id is attached to the finished
        // panel.
        assignHelpIds();
    }

    private void assignHelpIds() {
        // Registers one help-topic key for the whole card; the child components get no ids of
        // their own here.
        HelpLoader.assignHelpId(this, "gui:euromap67_structure_ejectorBack");
    }

    /**
     * Refreshes the checkboxes from the current node; this is the only place node state flows into
     * the view.
     */
    @Override
    protected void updateCard() {
        // With no node bound, the checkboxes keep whatever state they last showed, but the table
        // is still made visible below.
        if (node != null) {
            // setSelected fires the item listener only when the state actually changes; the
            // handler then writes the same value it just read back to the node. For example, if
            // node step 0 is true and the box was clear, the box becomes checked and
            // setStepEnabled(0, true) runs again without changing anything.
            enableMouldClosureCheckBox0.setSelected(node.getStepEnabled(0));
            robotOperationmodeCheckBox1.setSelected(node.getStepEnabled(1));
            enableOperationWithRobotCheckBox2.setSelected(node.getStepEnabled(2));
            mouldOpenPositionCheckBox3.setSelected(node.getStepEnabled(3));
            ejectorBackCheckBox4.setSelected(node.getStepEnabled(4));
            ejectorBackPositionCheckBox5.setSelected(node.getStepEnabled(5));
            ejectorForwardPositionCheckBox6.setSelected(node.getStepEnabled(6));
            enableEjectorForwardCheckBox7.setSelected(node.getStepEnabled(7));
            // Index 8 is still shown from the node even though its checkbox is disabled, so the
            // table reflects the stored value without letting the user change it.
            enableEjectorBackCheckBox8.setSelected(node.getStepEnabled(8));
            waitForOutputChangeCheckBox9.setSelected(node.getStepEnabled(9));
            waitUntilEjectorBackPositionCheckBox10.setSelected(node.getStepEnabled(10));
        }
        // Runs whether or not a node is bound, so the step table is never left hidden after a
        // refresh.
        customizeStartUpCheckPanel.setVisible(true);
    }

    /**
     * Builds the step table: step numbers in column 0, checkboxes in column 2,
     * descriptions in column 4, with empty panels as spacers.
     */
    private void initComponents() {
        // Assigns all the component fields up front; positions in the grid are set later by
        // coordinates, not by this order.
        titleLabel = new JLabel();
        customizeStartUpCheckPanel = new JPanel();
        stepsLabel = new JLabel();
        enableMouldClosureCheckBox0 = new JCheckBox();
        jPanel2 = new JPanel();
        stepLabel1 = new JLabel();
        robotOperationmodeCheckBox1 = new JCheckBox();
        robotOperationModeLabel = new JLabel();
        enableOperationWithRobotCheckBox2 = new JCheckBox();
        enableOperationWithRobotLabel = new JLabel();
        mouldOpenPositionCheckBox3 = new JCheckBox();
        mouldOpenPositionLabel = new JLabel();
        ejectorBackCheckBox4 = new JCheckBox();
        ejectorBackOutputLabel = new JLabel();
        ejectorBackPositionCheckBox5 = new JCheckBox();
        ejectorBackPositionLabel = new JLabel();
        ejectorForwardPositionCheckBox6 = new JCheckBox();
        ejectorForwardPositionLabel = new JLabel();
        enableEjectorForwardCheckBox7 = new JCheckBox();
        enableEjectorForwardOutputLabel = new JLabel();
        enableEjectorBackCheckBox8 = new JCheckBox();
        enableEjectorBackOutputLabel = new JLabel();
        waitUntilEjectorBackPositionLabel = new JLabel();
        bottomRightSpacer = new JPanel();
        stepLabel2 = new JLabel();
        stepLabel3 = new JLabel();
        stepLabel4 = new JLabel();
        stepLabel5 = new JLabel();
        stepLabel6 = new JLabel();
        stepLabel7 = new JLabel();
        stepLabel8 = new JLabel();
        stepLabel9 = new JLabel();
        mouldClosureOutputLabel = new JLabel();
        rightSpacer = new JPanel();
        bottomLeftSpacer = new JPanel();
        stepLabel11 = new JLabel();
        waitUntilEjectorBackPositionCheckBox10 = new JCheckBox();
        stepLabel10 = new JLabel();
        waitForOutputChangeCheckBox9 = new JCheckBox();
        waitWhileOutputsChangeLabel = new JLabel();

        // FlowLayout.LEFT places the title and then the step table left to right, left-aligned,
        // wrapping the table below the title when the card is too narrow for both.
        setLayout(new FlowLayout(FlowLayout.LEFT));

        titleLabel.setText(LanguagePack.getText("COMMAND_EUROMAP67_Ejector_Back"));
        add(titleLabel);

        // GridBagLayout columns: 0 holds step numbers, 2 the checkboxes, 4 the descriptions and 5
        // a stretching spacer; columns 1 and 3 hold only the bottom spacers, which give the gaps a
        // width.
        customizeStartUpCheckPanel.setLayout(new GridBagLayout());

        stepsLabel.setText(LanguagePack.getText("Steps"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans columns 0 to 2, so the "Steps" heading sits above both the number and checkbox
        // columns in row 0.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepsLabel, gridBagConstraints);

        // TOP alignment keeps the first checkbox level with the first line of its label in row 1
        // if that label is taller than the box.
        enableMouldClosureCheckBox0.setVerticalAlignment(SwingConstants.TOP);
        // Each checkbox gets an anonymous listener that only forwards to a private handler; the
        // handler holds the fixed node index, so the row position and the index must be changed
        // together.
        enableMouldClosureCheckBox0.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                enableMouldClosureCheckBox0ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableMouldClosureCheckBox0, gridBagConstraints);

        // GroupLayout with a single gap of minimum 0, preferred 0 and maximum Short.MAX_VALUE
        // makes an empty panel with no natural size that can still be stretched; all spacers below
        // use this same pattern.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        // Spans columns 2 and 3 in row 17, below all step rows; with a zero minimum width, ipadx
        // 30 makes the two columns together at least 30 pixels wide, which separates checkboxes
        // from descriptions.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        customizeStartUpCheckPanel.add(jPanel2, gridBagConstraints);

        // Step numbers are literal strings, not LanguagePack text; the label text is the node
        // index plus one (index 0 shows "1").
        stepLabel1.setText("1");
        stepLabel1.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel1, gridBagConstraints);

        // Index 1 in row 2; the row is always the index plus one, matching the step number label
        // placed in the same row.
        robotOperationmodeCheckBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                robotOperationmodeCheckBox1ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(robotOperationmodeCheckBox1, gridBagConstraints);

        // Description texts are looked up by key in LanguagePack, so the wording for each row
        // depends on the loaded language pack, not on this code.
        robotOperationModeLabel.setText(LanguagePack.getText("testRobotOperationModeOutputFalse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(robotOperationModeLabel, gridBagConstraints);

        // Index 2, row 3; like every handler below, it writes only its own index.
        enableOperationWithRobotCheckBox2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                enableOperationWithRobotCheckBox2ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableOperationWithRobotCheckBox2, gridBagConstraints);

        enableOperationWithRobotLabel.setText(LanguagePack.getText("testEnableOperationWithRobotInputTrue"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableOperationWithRobotLabel, gridBagConstraints);

        // Index 3, row 4.
        mouldOpenPositionCheckBox3.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                mouldOpenPositionCheckBox3ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(mouldOpenPositionCheckBox3, gridBagConstraints);

        mouldOpenPositionLabel.setText(LanguagePack.getText("testMouldOpenPositionInputTrue"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(mouldOpenPositionLabel, gridBagConstraints);

        // Index 4, row 5.
        ejectorBackCheckBox4.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ejectorBackCheckBox4ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorBackCheckBox4, gridBagConstraints);

        ejectorBackOutputLabel.setText(LanguagePack.getText("testEnableEjectorBackOutputFalse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorBackOutputLabel, gridBagConstraints);

        // Index 5, row 6.
        ejectorBackPositionCheckBox5.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ejectorBackPositionCheckBox5ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorBackPositionCheckBox5, gridBagConstraints);

        ejectorBackPositionLabel.setText(LanguagePack.getText("TestEjectorBackPositionInputFalse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorBackPositionLabel, gridBagConstraints);

        // Index 6, row 7.
        ejectorForwardPositionCheckBox6.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                ejectorForwardPositionCheckBox6ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorForwardPositionCheckBox6, gridBagConstraints);

        ejectorForwardPositionLabel.setText(LanguagePack.getText("TestEjectorForwardPositionInputTrue"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(ejectorForwardPositionLabel, gridBagConstraints);

        // Index 7, row 8.
        enableEjectorForwardCheckBox7.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                enableEjectorForwardCheckBox7ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableEjectorForwardCheckBox7, gridBagConstraints);

        enableEjectorForwardOutputLabel.setText(LanguagePack.getText("setEnableEjectorForwardOutputFalse"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableEjectorForwardOutputLabel, gridBagConstraints);

        // This listener still fires when updateCard changes the disabled box, but its handler does
        // nothing, so index 8 is never written from this card.
        enableEjectorBackCheckBox8.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                enableEjectorBackCheckBox8ItemStateChanged(evt);
            }
        });
        // Row 9 shows index 8, the step numbered 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableEjectorBackCheckBox8, gridBagConstraints);

        // Description for the fixed step; it is laid out like the others, and only the checkbox
        // beside it is disabled.
        enableEjectorBackOutputLabel.setText(LanguagePack.getText("setEnableEjectorBackOutputTrue"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(enableEjectorBackOutputLabel, gridBagConstraints);

        // Description for index 10 in row 11; it is added before its checkbox, which works because
        // GridBagLayout places components by gridx and gridy, not by the order they are added.
        waitUntilEjectorBackPositionLabel.setText(LanguagePack.getText("waitUntilEjectorBackPositionInputTrue"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(waitUntilEjectorBackPositionLabel, gridBagConstraints);

        GroupLayout bottomRightSpacerLayout = new GroupLayout(bottomRightSpacer);
        bottomRightSpacer.setLayout(bottomRightSpacerLayout);
        bottomRightSpacerLayout.setHorizontalGroup(
            bottomRightSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        bottomRightSpacerLayout.setVerticalGroup(
            bottomRightSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 18;
        // REMAINDER width and height from column 4, row 18 let this spacer take the last row and
        // columns; with weighty 1.0 and vertical fill it absorbs all extra height, so the step
        // rows stay packed at the top instead of spreading out.
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        customizeStartUpCheckPanel.add(bottomRightSpacer, gridBagConstraints);

        // Step numbers 2 to 9 follow the same rule: row r shows the text r, for node index r minus
        // 1.
        stepLabel2.setText("2");
        stepLabel2.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel2, gridBagConstraints);

        stepLabel3.setText("3");
        stepLabel3.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel3, gridBagConstraints);

        stepLabel4.setText("4");
        stepLabel4.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel4, gridBagConstraints);

        stepLabel5.setText("5");
        stepLabel5.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel5, gridBagConstraints);

        stepLabel6.setText("6");
        stepLabel6.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel6, gridBagConstraints);

        stepLabel7.setText("7");
        stepLabel7.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel7, gridBagConstraints);

        stepLabel8.setText("8");
        stepLabel8.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel8, gridBagConstraints);

        stepLabel9.setText("9");
        stepLabel9.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel9, gridBagConstraints);

        // The row-1 description is top-aligned like its checkbox, keeping index 0's row level
        // across columns.
        mouldClosureOutputLabel.setText(LanguagePack.getText("testOutputEnableMouldClosureFalse"));
        mouldClosureOutputLabel.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(mouldClosureOutputLabel, gridBagConstraints);

        GroupLayout rightSpacerLayout = new GroupLayout(rightSpacer);
        rightSpacer.setLayout(rightSpacerLayout);
        rightSpacerLayout.setHorizontalGroup(
            rightSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        rightSpacerLayout.setVerticalGroup(
            rightSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        // Column 5 is right of every other column; as the only component with weightx 1.0 it takes
        // all extra width, so columns 0 to 4 stay at their preferred widths against the left edge.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        // REMAINDER height runs the spacer from row 0 to the last row, so the spare width is taken
        // up beside every row.
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        customizeStartUpCheckPanel.add(rightSpacer, gridBagConstraints);

        GroupLayout bottomLeftSpacerLayout = new GroupLayout(bottomLeftSpacer);
        bottomLeftSpacer.setLayout(bottomLeftSpacerLayout);
        bottomLeftSpacerLayout.setHorizontalGroup(
            bottomLeftSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        bottomLeftSpacerLayout.setVerticalGroup(
            bottomLeftSpacerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Spans columns 0 and 1 in row 17; ipadx 20 makes the number column plus its gap at least
        // 20 pixels wide, so two-digit numbers such as "10" and "11" do not crowd the checkboxes.
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        customizeStartUpCheckPanel.add(bottomLeftSpacer, gridBagConstraints);

        // Row 11 shows "11" for node index 10, the last step.
        stepLabel11.setText("11");
        stepLabel11.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel11, gridBagConstraints);

        // Index 10's handler writes index 10; the checkbox name and the step number differ by one,
        // as in every row.
        waitUntilEjectorBackPositionCheckBox10.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                waitUntilEjectorBackPositionCheckBox10ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(waitUntilEjectorBackPositionCheckBox10, gridBagConstraints);

        // Row 10 shows "10" for node index 9, which is set up here after row 11.
        stepLabel10.setText("10");
        stepLabel10.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(stepLabel10, gridBagConstraints);

        // Index 9, row 10; it sits between the ejector steps in rows 9 and 11.
        waitForOutputChangeCheckBox9.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                waitForOutputChangeCheckBox9ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(waitForOutputChangeCheckBox9, gridBagConstraints);

        // Description for index 9; the key text is shown as given by LanguagePack.
        waitWhileOutputsChangeLabel.setText(LanguagePack.getText("wait40msWhileOutputsChange"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(waitWhileOutputsChangeLabel, gridBagConstraints);

        // Added after the title so the FlowLayout shows the title first and the table after it.
        add(customizeStartUpCheckPanel);
    }

    /**
     * Reads isSelected from the checkbox, not from the event, so it writes the box's current
     * state; like the other handlers it uses node directly, so a node must be bound before the
     * user toggles a box.
     */
    private void enableMouldClosureCheckBox0ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(0, enableMouldClosureCheckBox0.isSelected());
    }

    /**
     * Writes index 1 from the row-2 checkbox.
     */
    private void robotOperationmodeCheckBox1ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(1, robotOperationmodeCheckBox1.isSelected());
    }

    /**
     * Writes index 2 from the row-3 checkbox.
     */
    private void enableOperationWithRobotCheckBox2ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(2, enableOperationWithRobotCheckBox2.isSelected());
    }

    /**
     * Writes index 3 from the row-4 checkbox.
     */
    private void mouldOpenPositionCheckBox3ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(3, mouldOpenPositionCheckBox3.isSelected());
    }

    /**
     * Writes index 4 from the row-5 checkbox.
     */
    private void ejectorBackCheckBox4ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(4, ejectorBackCheckBox4.isSelected());
    }

    /**
     * Writes index 5 from the row-6 checkbox.
     */
    private void ejectorBackPositionCheckBox5ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(5, ejectorBackPositionCheckBox5.isSelected());
    }

    /**
     * Writes index 6 from the row-7 checkbox.
     */
    private void ejectorForwardPositionCheckBox6ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(6, ejectorForwardPositionCheckBox6.isSelected());
    }

    /**
     * Writes index 7 from the row-8 checkbox; index 8, the next one, has no writer here.
     */
    private void enableEjectorForwardCheckBox7ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(7, enableEjectorForwardCheckBox7.isSelected());
    }

    /**
     * Writes index 10 from the row-11 checkbox, the last step in the table.
     */
    private void waitUntilEjectorBackPositionCheckBox10ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(10, waitUntilEjectorBackPositionCheckBox10.isSelected());
    }

    // Step 8 cannot be changed; its checkbox is disabled.
    private void enableEjectorBackCheckBox8ItemStateChanged(ItemEvent evt) {
    }

    /**
     * Writes index 9 from the row-10 checkbox; it is declared after index 10, but the order of
     * declaration has no effect.
     */
    private void waitForOutputChangeCheckBox9ItemStateChanged(ItemEvent evt) {
        node.setStepEnabled(9, waitForOutputChangeCheckBox9.isSelected());
    }

    /**
     * Holds the whole step grid; updateCard sets it visible and initComponents adds it to the card
     * after the title.
     */
    private javax.swing.JPanel customizeStartUpCheckPanel;
    private javax.swing.JCheckBox ejectorBackCheckBox4;
    private javax.swing.JCheckBox ejectorBackPositionCheckBox5;
    private javax.swing.JCheckBox ejectorForwardPositionCheckBox6;
    /**
     * Disabled in the constructor and never re-enabled here; it only shows node index 8.
     */
    private javax.swing.JCheckBox enableEjectorBackCheckBox8;
    private javax.swing.JCheckBox enableEjectorForwardCheckBox7;
    private javax.swing.JCheckBox enableMouldClosureCheckBox0;
    private javax.swing.JCheckBox enableOperationWithRobotCheckBox2;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel stepLabel10;
    private javax.swing.JLabel stepLabel11;
    private javax.swing.JLabel stepLabel2;
    private javax.swing.JLabel stepLabel3;
    private javax.swing.JLabel stepLabel4;
    private javax.swing.JLabel stepLabel5;
    private javax.swing.JLabel stepLabel6;
    private javax.swing.JLabel stepLabel7;
    private javax.swing.JLabel stepLabel8;
    private javax.swing.JLabel stepLabel9;
    /**
     * The row-1 number label, for node index 0.
     */
    private javax.swing.JLabel stepLabel1;
    private javax.swing.JLabel enableEjectorBackOutputLabel;
    private javax.swing.JLabel enableEjectorForwardOutputLabel;
    private javax.swing.JLabel ejectorBackOutputLabel;
    private javax.swing.JLabel ejectorBackPositionLabel;
    private javax.swing.JLabel ejectorForwardPositionLabel;
    private javax.swing.JLabel mouldClosureOutputLabel;
    private javax.swing.JLabel robotOperationModeLabel;
    private javax.swing.JLabel enableOperationWithRobotLabel;
    private javax.swing.JLabel mouldOpenPositionLabel;
    private javax.swing.JLabel waitUntilEjectorBackPositionLabel;
    private javax.swing.JLabel waitWhileOutputsChangeLabel;
    private javax.swing.JLabel stepsLabel;
    /**
     * The row-17 spacer over columns 2 and 3 that gives them their minimum width.
     */
    private javax.swing.JPanel jPanel2;
    /**
     * The row-18 spacer that absorbs spare height below the steps.
     */
    private javax.swing.JPanel bottomRightSpacer;
    /**
     * The column-5 spacer that absorbs spare width to the right.
     */
    private javax.swing.JPanel rightSpacer;
    /**
     * The row-17 spacer over columns 0 and 1.
     */
    private javax.swing.JPanel bottomLeftSpacer;
    private javax.swing.JCheckBox mouldOpenPositionCheckBox3;
    private javax.swing.JCheckBox robotOperationmodeCheckBox1;
    private javax.swing.JCheckBox waitForOutputChangeCheckBox9;
    /**
     * The checkbox for the last step, shown in row 11 and bound to node index 10.
     */
    private javax.swing.JCheckBox waitUntilEjectorBackPositionCheckBox10;

}
