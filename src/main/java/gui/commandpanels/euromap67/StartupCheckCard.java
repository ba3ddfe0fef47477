/*
 * Shows an editor card for a startup-check program node as a grid of eighteen checkboxes, one for
 * each step, each with a row number and a localized description. The card keeps no step state of
 * its own. updateCard copies node.getStepEnabled(i) for i from 0 to 17 into the boxes, and each
 * box's item listener writes its selection back through node.setStepEnabled with the same index.
 * The node field is inherited from CommandPanel and is shared by the refresh path and every
 * handler. The constructor must build the components before it touches any of them.
 */
package gui.commandpanels.euromap67;

import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.StartupCheckNode;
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
 * The type parameter and the class token passed to super bind this card to StartupCheckNode, which
 * is why node in the methods below has getStepEnabled and setStepEnabled.
 */
public class StartupCheckCard extends CommandPanel<StartupCheckNode> {

  @Inject
  StartupCheckCard() {
    super(StartupCheckNode.class);
    // Every checkbox field stays null until initComponents assigns it, so this call has to come
    // before the two setEnabled calls that follow; swapping the order would throw a
    // NullPointerException.
    initComponents();
    // The user can see the boxes for steps 11 and 12 but cannot toggle them. updateCard still sets
    // their selection from the node, so they always reflect the stored value without being
    // editable here.
    setOutputRobotOperationModeFalseCheckBox11.setEnabled(false);
    waitUntilInputMouldClosedTrueCheckBox12.setEnabled(false);
    // Runs last so the help id is attached to the fully built card.
    initHelpIds();
  }

  /**
   * Registers one help id for the whole card through HelpLoader; the individual checkboxes get no
   * ids of their own.
   */
  private void initHelpIds() {
    HelpLoader.assignHelpId(this, "gui:euromap67_startupCheck");
  }

  /**
   * Refreshes every checkbox from the current node. Step index i maps to the box whose field name
   * ends in i, which sits in grid row i + 1 beside the number label i + 1. For example, step 3
   * drives mouldOpeningCheckBox3 in row 4, labelled "4". When node is null, every box keeps the
   * selection it last had.
   */
  @Override
  protected void updateCard() {
    if (node != null) {
      // JCheckBox.setSelected fires an ItemEvent only when the state actually changes. A changed
      // box therefore runs its handler, which writes the value just read straight back through
      // setStepEnabled. Unchanged boxes fire nothing, so a refresh never flips a stored step.
      robotOperationModeCheckBox0.setSelected(node.getStepEnabled(0));
      mouldAreaFreeCheckBox1.setSelected(node.getStepEnabled(1));
      mouldCloseCheckBox2.setSelected(node.getStepEnabled(2));
      mouldOpeningCheckBox3.setSelected(node.getStepEnabled(3));
      ejectorBackCheckBox4.setSelected(node.getStepEnabled(4));
      ejectorForwardCheckBox5.setSelected(node.getStepEnabled(5));
      moveCorePullers1to1CheckBox6.setSelected(node.getStepEnabled(6));
      moveCorePullers1to2CheckBox7.setSelected(node.getStepEnabled(7));
      moveCorePullers2to1CheckBox8.setSelected(node.getStepEnabled(8));
      moveCorePullers2to2CheckBox9.setSelected(node.getStepEnabled(9));
      makePopupEnableRobotOperationCheckBox10.setSelected(node.getStepEnabled(10));
      // Steps 11 and 12 are disabled for the user, but setSelected still changes them and fires
      // their listeners. This refresh is the only code path that can make their handlers run.
      setOutputRobotOperationModeFalseCheckBox11.setSelected(node.getStepEnabled(11));
      waitUntilInputMouldClosedTrueCheckBox12.setSelected(node.getStepEnabled(12));
      testEjectorForwardInputTrueCheckBox13.setSelected(node.getStepEnabled(13));
      testEjectorBackInputFalseCheckBox14.setSelected(node.getStepEnabled(14));
      setEnableEjectorBackOutputFalseCheckBox15.setSelected(node.getStepEnabled(15));
      setEnableEjectorForwardOutputFalseCheckBox16.setSelected(node.getStepEnabled(16));
      waitUntilOutputsSetCheckBox17.setSelected(node.getStepEnabled(17));
    }
    // Runs outside the null check, so the step grid is made visible whether or not a node is
    // loaded.
    customizeStartUpCheckPanel.setVisible(true);
  }

  /**
   * Builds the whole component tree. The card uses a left-aligned FlowLayout holding the title and
   * then customizeStartUpCheckPanel. Inside that panel, a GridBagLayout puts step numbers in
   * column 0, checkboxes in column 2, descriptions in column 4, a stretching filler in column 5
   * and spacer panels in row 19. Every position comes from explicit gridx and gridy values, so the
   * order of the add calls does not decide where anything appears.
   */
  private void initComponents() {

    // Every component is created before any is configured. Later wiring can therefore refer to any
    // field, and the unusual creation order has no effect on the layout.
    jLabel1 = new JLabel();
    customizeStartUpCheckPanel = new JPanel();
    jLabel22 = new JLabel();
    robotOperationModeCheckBox0 = new JCheckBox();
    jPanel2 = new JPanel();
    jLabel2 = new JLabel();
    mouldAreaFreeCheckBox1 = new JCheckBox();
    jLabel3 = new JLabel();
    mouldCloseCheckBox2 = new JCheckBox();
    jLabel4 = new JLabel();
    mouldOpeningCheckBox3 = new JCheckBox();
    jLabel5 = new JLabel();
    ejectorBackCheckBox4 = new JCheckBox();
    jLabel6 = new JLabel();
    ejectorForwardCheckBox5 = new JCheckBox();
    jLabel7 = new JLabel();
    moveCorePullers1to1CheckBox6 = new JCheckBox();
    jLabel8 = new JLabel();
    moveCorePullers1to2CheckBox7 = new JCheckBox();
    jLabel9 = new JLabel();
    moveCorePullers2to1CheckBox8 = new JCheckBox();
    jLabel10 = new JLabel();
    setOutputRobotOperationModeFalseCheckBox11 = new JCheckBox();
    jLabel11 = new JLabel();
    jPanel1 = new JPanel();
    jLabel12 = new JLabel();
    jLabel13 = new JLabel();
    jLabel14 = new JLabel();
    jLabel15 = new JLabel();
    jLabel16 = new JLabel();
    jLabel17 = new JLabel();
    jLabel18 = new JLabel();
    jLabel19 = new JLabel();
    jLabel21 = new JLabel();
    jPanel3 = new JPanel();
    jPanel4 = new JPanel();
    jLabel23 = new JLabel();
    jLabel24 = new JLabel();
    jLabel25 = new JLabel();
    jLabel26 = new JLabel();
    jLabel27 = new JLabel();
    jLabel28 = new JLabel();
    setEnableEjectorBackOutputFalseCheckBox15 = new JCheckBox();
    testEjectorBackInputFalseCheckBox14 = new JCheckBox();
    testEjectorForwardInputTrueCheckBox13 = new JCheckBox();
    waitUntilInputMouldClosedTrueCheckBox12 = new JCheckBox();
    makePopupEnableRobotOperationCheckBox10 = new JCheckBox();
    moveCorePullers2to2CheckBox9 = new JCheckBox();
    jLabel29 = new JLabel();
    jLabel30 = new JLabel();
    jLabel31 = new JLabel();
    jLabel32 = new JLabel();
    jLabel33 = new JLabel();
    jLabel34 = new JLabel();
    jLabel35 = new JLabel();
    setEnableEjectorForwardOutputFalseCheckBox16 = new JCheckBox();
    jLabel36 = new JLabel();
    jLabel37 = new JLabel();
    jLabel38 = new JLabel();
    waitUntilOutputsSetCheckBox17 = new JCheckBox();
    jLabel39 = new JLabel();

    // Places the title label and the step grid side by side from the left edge. If the card is
    // narrower than both, FlowLayout wraps the grid onto a second line under the title.
    setLayout(new FlowLayout(FlowLayout.LEFT));

    // Text for the title, the header and every description comes from LanguagePack by key. The
    // row-number labels further down use literal digits instead, so they are not translated.
    jLabel1.setText(LanguagePack.getText("COMMAND_EUROMAP67_Startup_Check"));
    add(jLabel1);

    customizeStartUpCheckPanel.setLayout(new GridBagLayout());

    // The "Steps" header sits in row 0 and spans three columns (0 through 2), covering the number
    // column, the empty column 1 and the checkbox column.
    jLabel22.setText(LanguagePack.getText("Steps"));
    // A fresh GridBagConstraints is built for every component. Settings such as this gridwidth of
    // 3 or a later ipadx therefore never carry over to the next component added.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel22, gridBagConstraints);

    // Top alignment keeps this box level with the top-aligned number and description labels in row
    // 1 if the row grows taller than the box.
    robotOperationModeCheckBox0.setVerticalAlignment(SwingConstants.TOP);
    // The anonymous listener only forwards to a named handler. Every checkbox below follows the
    // same pattern with its own handler and fixed step index.
    robotOperationModeCheckBox0.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        robotOperationModeCheckBox0ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    // Step 0 goes in row 1 because row 0 holds the header; every later box follows the same rule
    // of row = step index + 1.
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(robotOperationModeCheckBox0, gridBagConstraints);

    // jPanel2 has no children. The gap from 0 to Short.MAX_VALUE in both directions gives it zero
    // minimum and preferred size, so in the grid it contributes only the padding and fill set
    // below.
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
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    // Row 19 lies below the last step, which is in row 18, so this spacer never shares a row with
    // a checkbox.
    gridBagConstraints.gridy = 19;
    // Spans columns 2 and 3. Nothing else occupies column 3, so the 30 pixels of ipadx become the
    // gap between the checkboxes and the descriptions.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 30;
    customizeStartUpCheckPanel.add(jPanel2, gridBagConstraints);

    // The number labels show step index + 1. Label "1" in row 1 belongs to step 0, whose box is
    // robotOperationModeCheckBox0.
    jLabel2.setText("1");
    jLabel2.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel2, gridBagConstraints);

    // Step 1 in row 2; its handler writes index 1.
    mouldAreaFreeCheckBox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        mouldAreaFreeCheckBox1ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(mouldAreaFreeCheckBox1, gridBagConstraints);

    // Each description is placed in column 4 of the same row as its checkbox, so the pairing
    // depends only on matching gridy values.
    jLabel3.setText(LanguagePack.getText("setMouldAreaFreeOutputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel3, gridBagConstraints);

    // Step 2 in row 3; from here through step 9 each box and its description share gridy = index +
    // 1.
    mouldCloseCheckBox2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        mouldCloseCheckBox2ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(mouldCloseCheckBox2, gridBagConstraints);

    jLabel4.setText(LanguagePack.getText("setMouldClosureOutputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel4, gridBagConstraints);

    mouldOpeningCheckBox3.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        mouldOpeningCheckBox3ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(mouldOpeningCheckBox3, gridBagConstraints);

    jLabel5.setText(LanguagePack.getText("setEnableFullMouldOpeningOutputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel5, gridBagConstraints);

    // Step 4 in row 5, with its description added right after it.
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

    jLabel6.setText(LanguagePack.getText("setEnableEjectorBackOutputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel6, gridBagConstraints);

    ejectorForwardCheckBox5.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        ejectorForwardCheckBox5ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(ejectorForwardCheckBox5, gridBagConstraints);

    jLabel7.setText(LanguagePack.getText("setenableEjectorForwardOutputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel7, gridBagConstraints);

    // Step 6 in row 7. Steps 6 to 9 are four similar boxes, and only the trailing digit of each
    // name ties it to its index.
    moveCorePullers1to1CheckBox6.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        moveCorePullers1to1CheckBox6ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(moveCorePullers1to1CheckBox6, gridBagConstraints);

    jLabel8.setText(LanguagePack.getText("setEnableMoveCorePullers1to1True"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel8, gridBagConstraints);

    moveCorePullers1to2CheckBox7.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        moveCorePullers1to2CheckBox7ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(moveCorePullers1to2CheckBox7, gridBagConstraints);

    jLabel9.setText(LanguagePack.getText("setEnableMoveCorePullers1to2True"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel9, gridBagConstraints);

    moveCorePullers2to1CheckBox8.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        moveCorePullers2to1CheckBox8ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(moveCorePullers2to1CheckBox8, gridBagConstraints);

    jLabel10.setText(LanguagePack.getText("setEnableMoveCorePullers2to1True"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel10, gridBagConstraints);

    // The step 11 box is wired here, between steps 8 and 9 in the source, but its gridy of 12
    // still places it after step 10, which is in row 11.
    setOutputRobotOperationModeFalseCheckBox11.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        setOutputRobotOperationModeFalseCheckBox11ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(setOutputRobotOperationModeFalseCheckBox11, gridBagConstraints);

    // Although this label is declared among the early ones, gridy 10 puts it beside
    // moveCorePullers2to2CheckBox9, the step 9 box added later.
    jLabel11.setText(LanguagePack.getText("setEnableMoveCorePullers2to2True"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel11, gridBagConstraints);

    // jPanel1 is another zero-size spacer; only its constraints give it an effect.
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
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 19;
    // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so this panel claims the
    // rest of row 19 from column 4 onward and the rest of that column.
    gridBagConstraints.gridwidth = 0;
    gridBagConstraints.gridheight = 0;
    gridBagConstraints.fill = GridBagConstraints.VERTICAL;
    // jPanel1 is the only component in the grid with a non-zero weighty. All extra height
    // therefore goes to row 19, and rows 0 through 18 stay packed at the top.
    gridBagConstraints.weighty = 1.0;
    customizeStartUpCheckPanel.add(jPanel1, gridBagConstraints);

    // Number labels "2" to "9" fill column 0 of rows 2 to 9, one per step index 1 to 8.
    jLabel12.setText("2");
    jLabel12.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel12, gridBagConstraints);

    jLabel13.setText("3");
    jLabel13.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel13, gridBagConstraints);

    jLabel14.setText("4");
    jLabel14.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel14, gridBagConstraints);

    jLabel15.setText("5");
    jLabel15.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel15, gridBagConstraints);

    jLabel16.setText("6");
    jLabel16.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel16, gridBagConstraints);

    jLabel17.setText("7");
    jLabel17.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel17, gridBagConstraints);

    jLabel18.setText("8");
    jLabel18.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel18, gridBagConstraints);

    jLabel19.setText("9");
    jLabel19.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel19, gridBagConstraints);

    // The step 0 description is added after the number labels but still lands in row 1 beside
    // robotOperationModeCheckBox0.
    jLabel21.setText(LanguagePack.getText("setRobotOperationModeOutputTrue"));
    jLabel21.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel21, gridBagConstraints);

    // jPanel3 is a zero-size filler for the right-hand edge of the grid.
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
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    // A gridheight of 0 (REMAINDER) lets it run from row 0 down through every row in column 5.
    gridBagConstraints.gridheight = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    // jPanel3 is the only component with a non-zero weightx. All spare width goes to column 5, so
    // columns 0 to 4 keep their preferred widths against the left edge.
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
    // A zero-size spacer spanning columns 0 and 1 in row 19. Its ipadx of 20 widens the otherwise
    // empty column 1 and separates the numbers from the checkboxes.
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 19;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 20;
    customizeStartUpCheckPanel.add(jPanel4, gridBagConstraints);

    // Labels "15" down to "10" are added in descending order; the gridy of each, from 15 down to
    // 10, decides where it appears.
    jLabel23.setText("15");
    jLabel23.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel23, gridBagConstraints);

    jLabel24.setText("14");
    jLabel24.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel24, gridBagConstraints);

    jLabel25.setText("13");
    jLabel25.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel25, gridBagConstraints);

    jLabel26.setText("12");
    jLabel26.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel26, gridBagConstraints);

    jLabel27.setText("11");
    jLabel27.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel27, gridBagConstraints);

    jLabel28.setText("10");
    jLabel28.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel28, gridBagConstraints);

    // Step 15 goes in row 16. The boxes for steps 15, 14, 13, 12, 10 and 9 are added in that
    // order, yet each still sits at row index + 1.
    setEnableEjectorBackOutputFalseCheckBox15.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        setEnableEjectorBackOutputFalseCheckBox15ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(setEnableEjectorBackOutputFalseCheckBox15, gridBagConstraints);

    testEjectorBackInputFalseCheckBox14.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        testEjectorBackInputFalseCheckBox14ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(testEjectorBackInputFalseCheckBox14, gridBagConstraints);

    testEjectorForwardInputTrueCheckBox13.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        testEjectorForwardInputTrueCheckBox13ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(testEjectorForwardInputTrueCheckBox13, gridBagConstraints);

    // The step 12 box is wired like the others even though the constructor disables it. Its
    // listener still matters because updateCard's setSelected can fire it.
    waitUntilInputMouldClosedTrueCheckBox12.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        waitUntilInputMouldClosedTrueCheckBox12ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(waitUntilInputMouldClosedTrueCheckBox12, gridBagConstraints);

    makePopupEnableRobotOperationCheckBox10.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        makePopupEnableRobotOperationCheckBox10ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(makePopupEnableRobotOperationCheckBox10, gridBagConstraints);

    moveCorePullers2to2CheckBox9.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        moveCorePullers2to2CheckBox9ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 10;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(moveCorePullers2to2CheckBox9, gridBagConstraints);

    // Descriptions for rows 11 to 18 are placed by gridy alone, so each one lands beside whichever
    // checkbox has the same gridy.
    jLabel29.setText(LanguagePack.getText("setRobotOperationModeOutputFalse"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 12;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel29, gridBagConstraints);

    jLabel30.setText(LanguagePack.getText("setEnableEjectorBackOutputFalse"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel30, gridBagConstraints);

    jLabel31.setText(LanguagePack.getText("TestEjectorBackPositionInputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel31, gridBagConstraints);

    jLabel32.setText(LanguagePack.getText("TestEjectorForwardPositionInputFalse"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 14;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel32, gridBagConstraints);

    jLabel33.setText(LanguagePack.getText("waitUntilMouldClosedInputTrue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 13;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel33, gridBagConstraints);

    jLabel34.setText(LanguagePack.getText("makePopupAndPauseUntilContinue"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 11;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel34, gridBagConstraints);

    jLabel35.setText(LanguagePack.getText("setEnableEjectorForwardOutputFalse"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 17;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel35, gridBagConstraints);

    setEnableEjectorForwardOutputFalseCheckBox16.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        setEnableEjectorForwardOutputFalseCheckBox16ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 17;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(setEnableEjectorForwardOutputFalseCheckBox16, gridBagConstraints);

    // Labels "17", "16" and "18" finish column 0; as before, gridy and not add order decides their
    // rows.
    jLabel36.setText("17");
    jLabel36.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 17;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel36, gridBagConstraints);

    jLabel37.setText("16");
    jLabel37.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 16;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel37, gridBagConstraints);

    jLabel38.setText("18\n");
    jLabel38.setVerticalAlignment(SwingConstants.TOP);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel38, gridBagConstraints);

    // Step 17 is the last step. It goes in row 18, directly above the spacer row 19.
    waitUntilOutputsSetCheckBox17.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        waitUntilOutputsSetCheckBox17ItemStateChanged(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(waitUntilOutputsSetCheckBox17, gridBagConstraints);

    // The row 18 description for step 17.
    jLabel39.setText(LanguagePack.getText("wait40msWhileOutputsChange"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 18;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    customizeStartUpCheckPanel.add(jLabel39, gridBagConstraints);

    // Added after the title label, so FlowLayout shows the grid to the right of the title.
    add(customizeStartUpCheckPanel);
  }

  /**
   * The handler ignores evt and reads isSelected, so the stored value is the box's state when the
   * handler runs. It uses node without a null check, so it relies on a node being assigned
   * whenever this box changes, whether by a click or by updateCard.
   */
  private void robotOperationModeCheckBox0ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(0, robotOperationModeCheckBox0.isSelected());
  }

  /**
   * Same pattern with index 1; the index is the only thing that varies between handlers and must
   * match the one read in updateCard.
   */
  private void mouldAreaFreeCheckBox1ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(1, mouldAreaFreeCheckBox1.isSelected());
  }

  /**
   * Writes step 2; a mismatch between this index and the one in updateCard would make the box show
   * one step and save another.
   */
  private void mouldCloseCheckBox2ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(2, mouldCloseCheckBox2.isSelected());
  }

  private void mouldOpeningCheckBox3ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(3, mouldOpeningCheckBox3.isSelected());
  }

  /**
   * Index 4 for the ejector-back box.
   */
  private void ejectorBackCheckBox4ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(4, ejectorBackCheckBox4.isSelected());
  }

  private void ejectorForwardCheckBox5ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(5, ejectorForwardCheckBox5.isSelected());
  }

  /**
   * The four core-puller handlers write indices 6 to 9 in name order.
   */
  private void moveCorePullers1to1CheckBox6ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(6, moveCorePullers1to1CheckBox6.isSelected());
  }

  private void moveCorePullers1to2CheckBox7ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(7, moveCorePullers1to2CheckBox7.isSelected());
  }

  private void moveCorePullers2to1CheckBox8ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(8, moveCorePullers2to1CheckBox8.isSelected());
  }

  private void moveCorePullers2to2CheckBox9ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(9, moveCorePullers2to2CheckBox9.isSelected());
  }

  /**
   * Step 10's handler. Its box sits in row 11, where it is the first of the boxes added in reverse
   * order.
   */
  private void makePopupEnableRobotOperationCheckBox10ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(10, makePopupEnableRobotOperationCheckBox10.isSelected());
  }

  /**
   * This box is disabled in the constructor, and only updateCard, within this class, sets its
   * selection. This handler therefore runs only when a refresh changes the box.
   */
  private void waitUntilInputMouldClosedTrueCheckBox12ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(12, waitUntilInputMouldClosedTrueCheckBox12.isSelected());
  }

  /**
   * Writes step 13 from the row 14 box.
   */
  private void testEjectorForwardInputTrueCheckBox13ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(13, testEjectorForwardInputTrueCheckBox13.isSelected());
  }

  private void testEjectorBackInputFalseCheckBox14ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(14, testEjectorBackInputFalseCheckBox14.isSelected());
  }

  /**
   * Writes step 15 from the row 16 box.
   */
  private void setEnableEjectorBackOutputFalseCheckBox15ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(15, setEnableEjectorBackOutputFalseCheckBox15.isSelected());
  }

  /**
   * Step 11's handler is declared after step 15's; declaration order has no effect, because
   * dispatch goes through the listener attached to each box. Like step 12, this box is disabled
   * for the user and changes only through updateCard.
   */
  private void setOutputRobotOperationModeFalseCheckBox11ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(11, setOutputRobotOperationModeFalseCheckBox11.isSelected());
  }

  private void setEnableEjectorForwardOutputFalseCheckBox16ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(16, setEnableEjectorForwardOutputFalseCheckBox16.isSelected());
  }

  /**
   * Index 17 is the highest. The count of eighteen steps is fixed here, in updateCard and in the
   * grid rows, so adding a step needs a new box, number label, description, listener, handler and
   * updateCard line.
   */
  private void waitUntilOutputsSetCheckBox17ItemStateChanged(ItemEvent evt) {
    node.setStepEnabled(17, waitUntilOutputsSetCheckBox17.isSelected());
  }


  /**
   * Four spacer panels with no children: jPanel1 takes the spare height, jPanel3 the spare width,
   * and jPanel2 and jPanel4 pad the empty columns through row 19.
   */
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  /**
   * Each checkbox's trailing number is the step index it reads and writes. No other mapping
   * exists, so renaming a field without changing its indices breaks nothing, but changing an index
   * alone does.
   */
  private javax.swing.JCheckBox makePopupEnableRobotOperationCheckBox10;
  private javax.swing.JCheckBox moveCorePullers1to1CheckBox6;
  private javax.swing.JCheckBox moveCorePullers1to2CheckBox7;
  private javax.swing.JCheckBox moveCorePullers2to1CheckBox8;
  private javax.swing.JCheckBox moveCorePullers2to2CheckBox9;
  private javax.swing.JCheckBox mouldOpeningCheckBox3;
  /**
   * The grid panel holds every step row. updateCard makes it visible, and it is the second child
   * of the card after the title label.
   */
  private javax.swing.JPanel customizeStartUpCheckPanel;
  private javax.swing.JCheckBox ejectorBackCheckBox4;
  private javax.swing.JCheckBox ejectorForwardCheckBox5;
  private javax.swing.JCheckBox mouldAreaFreeCheckBox1;
  private javax.swing.JCheckBox mouldCloseCheckBox2;
  private javax.swing.JCheckBox robotOperationModeCheckBox0;
  private javax.swing.JCheckBox setEnableEjectorBackOutputFalseCheckBox15;
  private javax.swing.JCheckBox setEnableEjectorForwardOutputFalseCheckBox16;
  private javax.swing.JCheckBox setOutputRobotOperationModeFalseCheckBox11;
  private javax.swing.JCheckBox testEjectorBackInputFalseCheckBox14;
  private javax.swing.JCheckBox testEjectorForwardInputTrueCheckBox13;
  private javax.swing.JCheckBox waitUntilInputMouldClosedTrueCheckBox12;
  private javax.swing.JCheckBox waitUntilOutputsSetCheckBox17;
  /**
   * jLabel1 is the card title and jLabel22 the "Steps" header. The rest are row numbers or step
   * descriptions, and none is referenced after initComponents.
   */
  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel10;
  private javax.swing.JLabel jLabel11;
  private javax.swing.JLabel jLabel12;
  private javax.swing.JLabel jLabel13;
  private javax.swing.JLabel jLabel14;
  private javax.swing.JLabel jLabel15;
  private javax.swing.JLabel jLabel16;
  private javax.swing.JLabel jLabel17;
  private javax.swing.JLabel jLabel18;
  private javax.swing.JLabel jLabel19;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel21;
  private javax.swing.JLabel jLabel22;
  private javax.swing.JLabel jLabel23;
  private javax.swing.JLabel jLabel24;
  private javax.swing.JLabel jLabel25;
  private javax.swing.JLabel jLabel26;
  private javax.swing.JLabel jLabel27;
  private javax.swing.JLabel jLabel28;
  private javax.swing.JLabel jLabel29;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel30;
  private javax.swing.JLabel jLabel31;
  private javax.swing.JLabel jLabel32;
  private javax.swing.JLabel jLabel33;
  private javax.swing.JLabel jLabel34;
  private javax.swing.JLabel jLabel35;
  private javax.swing.JLabel jLabel36;
  private javax.swing.JLabel jLabel37;
  private javax.swing.JLabel jLabel38;
  private javax.swing.JLabel jLabel39;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel6;
  private javax.swing.JLabel jLabel7;
  private javax.swing.JLabel jLabel8;
  private javax.swing.JLabel jLabel9;
}
