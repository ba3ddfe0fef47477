/*
 * Builds a settings card that shows seven numbered steps of a FreeToMouldNode as checkboxes, and
 * keeps each box in step with the node's flag at the same index. The constructor lays out the
 * widgets, locks three of the boxes against user input and attaches a help id. updateCard pulls
 * the node's flags into the boxes, and each box's item listener pushes its new state back through
 * node.setStepEnabled. Data therefore flows node-to-UI on refresh and UI-to-node on each toggle.
 * Box index i sits on grid row i+1, beside the printed step number i+1 and a localized
 * description; the empty panels added to the grid only space and stretch the layout.
 */
package gui.commandpanels.euromap67;

import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.FreeToMouldNode;
import gui.tools.LanguagePack;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The node type passed to CommandPanel is also handed to the base constructor as a class object,
 * and the inherited node field is what every handler below reads and writes.
 */
public class FreeToMoldCard extends CommandPanel<FreeToMouldNode> {

    /**
     * Grid container holding the step rows: step numbers in column 0, checkboxes in column 2 and
     * descriptions in column 4; it is the only part of the card whose visibility updateCard sets.
     */
    private JPanel customizeStartUpCheckPanel;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    /**
     * Each checkbox's numeric suffix is the step index it reads from and writes to on the node,
     * e.g. robotOperationmodeCheckBox0 maps to getStepEnabled(0) and setStepEnabled(0, ...); keep
     * suffix, updateCard line and handler index together when adding or moving a step.
     */
    private JCheckBox robotOperationmodeCheckBox0;
    private JCheckBox setEnableFullMouldOpeningTrueCheckBox5;
    private JCheckBox setEnableMouldClosureTrueCheckBox4;
    private JCheckBox setMAFTrueCheckBox3;
    private JCheckBox testInputEjectorBackFalseCheckBox2;
    private JCheckBox testInputOperationWithRobotFalseCheckBox1;
    private JCheckBox waitForOutputChangeCheckBox6;

    /**
     * Creates new form FreeToMoldCard
     */
    @Inject
    FreeToMoldCard() {
        // The base class receives the node class before any widget exists, so whatever it sets up
        // is ready when initComponents runs.
        super(FreeToMouldNode.class);
        // Must run before the setEnabled calls below, because the checkbox fields are null until
        // initComponents creates them.
        initComponents();
        
        // Steps 3, 4 and 5 are shown but cannot be toggled by the user; updateCard still sets
        // their checked state from the node, and a programmatic change still fires their item
        // listeners.
        setMAFTrueCheckBox3.setEnabled(false);
        setEnableMouldClosureTrueCheckBox4.setEnabled(false);
        setEnableFullMouldOpeningTrueCheckBox5.setEnabled(false);

        // Registered last so the help id is attached to the fully built card.
        initHelpIds();
    }

    private void initHelpIds() {
        // Binds this whole card to one help page id, so help lookups from anywhere on the card
        // resolve to the same entry.
        HelpLoader.assignHelpId(this, "gui:euromap67_structure_freeToMould");
    }

    @Override
    protected void updateCard() {
        // With no node bound, the boxes keep whatever state they last had; only the panel
        // visibility below is applied.
        if (node != null) {
            // setSelected fires an ItemEvent only when the state actually changes, and that event
            // runs the matching handler, which writes the same value back. For example, if step 2
            // is true in the node and box 2 is unchecked, the box becomes checked and
            // setStepEnabled(2, true) is called; if it is already checked, nothing is written.
            robotOperationmodeCheckBox0.setSelected(node.getStepEnabled(0));
            testInputOperationWithRobotFalseCheckBox1.setSelected(node.getStepEnabled(1));
            testInputEjectorBackFalseCheckBox2.setSelected(node.getStepEnabled(2));
            // Indices 3 to 5 are read even though those boxes are disabled, so the node alone
            // decides their shown state.
            setMAFTrueCheckBox3.setSelected(node.getStepEnabled(3));
            setEnableMouldClosureTrueCheckBox4.setSelected(node.getStepEnabled(4));
            setEnableFullMouldOpeningTrueCheckBox5.setSelected(node.getStepEnabled(5));
            waitForOutputChangeCheckBox6.setSelected(node.getStepEnabled(6));
        }
        // Runs whether or not a node is bound, so the step panel is visible after every refresh.
        customizeStartUpCheckPanel.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel6 = new JPanel();
        jPanel5 = new JPanel();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        customizeStartUpCheckPanel = new JPanel();
        jLabel22 = new JLabel();
        testInputOperationWithRobotFalseCheckBox1 = new JCheckBox();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        robotOperationmodeCheckBox0 = new JCheckBox();
        jLabel3 = new JLabel();
        testInputEjectorBackFalseCheckBox2 = new JCheckBox();
        jLabel4 = new JLabel();
        setMAFTrueCheckBox3 = new JCheckBox();
        jLabel5 = new JLabel();
        setEnableMouldClosureTrueCheckBox4 = new JCheckBox();
        jLabel6 = new JLabel();
        setEnableFullMouldOpeningTrueCheckBox5 = new JCheckBox();
        jLabel7 = new JLabel();
        jPanel1 = new JPanel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel21 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel17 = new JLabel();
        waitForOutputChangeCheckBox6 = new JCheckBox();
        jLabel8 = new JLabel();

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Places the title label and the step grid left-aligned in one row, wrapping the grid
        // below the title when the card is too narrow.
        setLayout(new FlowLayout(FlowLayout.LEFT));

        // Text comes from LanguagePack by key, so the displayed wording depends on the active
        // language pack.
        jLabel1.setText(LanguagePack.getText("COMMAND_EUROMAP67_Free_to_mold")); // NOI18N
        add(jLabel1);

        // GridBagLayout lets the seven rows line up in fixed columns while the spacer and filler
        // panels below control gaps and stretching.
        customizeStartUpCheckPanel.setLayout(new GridBagLayout());

        jLabel22.setText(LanguagePack.getText("Steps")); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The header spans columns 0 to 2, covering the number column and the checkbox column.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel22, gridBagConstraints);

        // Top alignment keeps the box level with the first line of its description if that text
        // grows taller.
        testInputOperationWithRobotFalseCheckBox1.setVerticalAlignment(SwingConstants.TOP);
        // Each listener only forwards to a named handler, so the write-back logic for a step lives
        // in one method per index.
        testInputOperationWithRobotFalseCheckBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                testInputOperationWithRobotFalseCheckBox1ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(testInputOperationWithRobotFalseCheckBox1, gridBagConstraints);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // An empty panel with 30 pixels of internal padding spanning columns 2 and 3; since the
        // panel itself has zero preferred size, this forces at least 30 pixels of width there,
        // opening a gap between checkboxes and descriptions. Row 17 is below all step rows, so it
        // adds no visible row content.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        customizeStartUpCheckPanel.add(jPanel2, gridBagConstraints);

        // Step numbers are fixed literals, not localized, and each is one more than the index of
        // the checkbox on its row.
        jLabel2.setText("1"); // NOI18N
        jLabel2.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel2, gridBagConstraints);

        // Step index 0 sits on row 1, the first row under the "Steps" header.
        robotOperationmodeCheckBox0.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                robotOperationmodeCheckBox0ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(robotOperationmodeCheckBox0, gridBagConstraints);

        // Descriptions all go in column 4 on the same row as their checkbox; rows must match or a
        // description will sit beside the wrong box.
        jLabel3.setText(LanguagePack.getText("testRobotOperationModeOutputFalse")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel3, gridBagConstraints);

        testInputEjectorBackFalseCheckBox2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                testInputEjectorBackFalseCheckBox2ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(testInputEjectorBackFalseCheckBox2, gridBagConstraints);

        jLabel4.setText(LanguagePack.getText("TestEjectorBackPositionInputTrue")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel4, gridBagConstraints);

        // Step 3's listener is wired even though the box is disabled, because programmatic
        // setSelected calls from updateCard still reach it.
        setMAFTrueCheckBox3.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                setMAFTrueCheckBox3ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(setMAFTrueCheckBox3, gridBagConstraints);

        jLabel5.setText(LanguagePack.getText("setMouldAreaFreeOutputTrue")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel5, gridBagConstraints);

        setEnableMouldClosureTrueCheckBox4.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                setEnableMouldClosureTrueCheckBox4ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(setEnableMouldClosureTrueCheckBox4, gridBagConstraints);

        jLabel6.setText(LanguagePack.getText("setMouldClosureOutputTrue")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel6, gridBagConstraints);

        setEnableFullMouldOpeningTrueCheckBox5.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                setEnableFullMouldOpeningTrueCheckBox5ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(setEnableFullMouldOpeningTrueCheckBox5, gridBagConstraints);

        jLabel7.setText(LanguagePack.getText("setEnableFullMouldOpeningOutputTrue")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel7, gridBagConstraints);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // A gridwidth and gridheight of 0 mean REMAINDER, and weighty 1.0 with vertical fill makes
        // this panel take all extra height, pushing the step rows to the top of the grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.weighty = 1.0;
        customizeStartUpCheckPanel.add(jPanel1, gridBagConstraints);

        // Rows 2 to 7 repeat the pattern of row 1: number in column 0 on the row equal to the step
        // number.
        jLabel12.setText("2"); // NOI18N
        jLabel12.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel12, gridBagConstraints);

        jLabel13.setText("3"); // NOI18N
        jLabel13.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel13, gridBagConstraints);

        jLabel14.setText("4"); // NOI18N
        jLabel14.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel14, gridBagConstraints);

        jLabel15.setText("5"); // NOI18N
        jLabel15.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel15, gridBagConstraints);

        jLabel16.setText("6"); // NOI18N
        jLabel16.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel16, gridBagConstraints);

        // This description belongs to step index 1, whose checkbox was placed on row 2 near the
        // top of this method.
        jLabel21.setText(LanguagePack.getText("testEnableOperationWithRobotInputTrue")); // NOI18N
        jLabel21.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel21, gridBagConstraints);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Column 5 with weightx 1.0 and horizontal fill absorbs all extra width, so the number,
        // checkbox and description columns stay packed to the left; gridheight 0 (REMAINDER) lets
        // it span all rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        customizeStartUpCheckPanel.add(jPanel3, gridBagConstraints);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        // Companion spacer to the one in columns 2–3: 20 pixels of padding across columns 0 and 1
        // separates the step numbers from the checkboxes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 20;
        customizeStartUpCheckPanel.add(jPanel4, gridBagConstraints);

        // Step 7 is the last numbered row; its checkbox has index 6.
        jLabel17.setText("7"); // NOI18N
        jLabel17.setVerticalAlignment(SwingConstants.TOP);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel17, gridBagConstraints);

        // Index 6 is the highest step this card touches, both here and in updateCard.
        waitForOutputChangeCheckBox6.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                waitForOutputChangeCheckBox6ItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(waitForOutputChangeCheckBox6, gridBagConstraints);

        // Localized by key like the other descriptions; the card itself adds no timing, it only
        // stores the flag for step 6.
        jLabel8.setText(LanguagePack.getText("wait40msWhileOutputsChange")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        customizeStartUpCheckPanel.add(jLabel8, gridBagConstraints);

        // Added after the title label, so FlowLayout shows the title first and the step grid to
        // its right.
        add(customizeStartUpCheckPanel);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reads the box state rather than the event's state change, so the node always receives the
     * box's current checked value for step 1; it dereferences node directly, which holds a bound
     * node at that point.
     */
    private void testInputOperationWithRobotFalseCheckBox1ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_testInputOperationWithRobotFalseCheckBox1ItemStateChanged
        node.setStepEnabled(1, testInputOperationWithRobotFalseCheckBox1.isSelected());
    }//GEN-LAST:event_testInputOperationWithRobotFalseCheckBox1ItemStateChanged

    /**
     * Same pattern for step 0: the box's current selection becomes the node's step flag, whether
     * the change came from the user or from updateCard.
     */
    private void robotOperationmodeCheckBox0ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_robotOperationmodeCheckBox0ItemStateChanged
        node.setStepEnabled(0, robotOperationmodeCheckBox0.isSelected());
    }//GEN-LAST:event_robotOperationmodeCheckBox0ItemStateChanged

    private void testInputEjectorBackFalseCheckBox2ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_testInputEjectorBackFalseCheckBox2ItemStateChanged
        node.setStepEnabled(2, testInputEjectorBackFalseCheckBox2.isSelected());
    }//GEN-LAST:event_testInputEjectorBackFalseCheckBox2ItemStateChanged

    /**
     * Reached only through updateCard's setSelected or other programmatic changes, since the
     * constructor disables this box for the user.
     */
    private void setMAFTrueCheckBox3ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_setMAFTrueCheckBox3ItemStateChanged
        node.setStepEnabled(3, setMAFTrueCheckBox3.isSelected());
    }//GEN-LAST:event_setMAFTrueCheckBox3ItemStateChanged

    private void setEnableMouldClosureTrueCheckBox4ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_setEnableMouldClosureTrueCheckBox4ItemStateChanged
        node.setStepEnabled(4, setEnableMouldClosureTrueCheckBox4.isSelected());
    }//GEN-LAST:event_setEnableMouldClosureTrueCheckBox4ItemStateChanged

    private void setEnableFullMouldOpeningTrueCheckBox5ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_setEnableFullMouldOpeningTrueCheckBox5ItemStateChanged
        node.setStepEnabled(5, setEnableFullMouldOpeningTrueCheckBox5.isSelected());
    }//GEN-LAST:event_setEnableFullMouldOpeningTrueCheckBox5ItemStateChanged

    /**
     * Writes step 6, the last index kept in step with updateCard; a new step needs a box, a grid
     * row, a description, an updateCard line and a handler like this one.
     */
    private void waitForOutputChangeCheckBox6ItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_waitForOutputChangeCheckBox6ItemStateChanged
        node.setStepEnabled(6, waitForOutputChangeCheckBox6.isSelected());
    }//GEN-LAST:event_waitForOutputChangeCheckBox6ItemStateChanged
}
