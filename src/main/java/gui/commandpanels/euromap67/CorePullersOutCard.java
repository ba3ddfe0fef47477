/*
 * Edits a CorePullersOutNode through a Swing form with a core-puller selector and five step check
 * boxes. The constructor builds the widgets and swaps the combo box's placeholder entries for two
 * localized ones. updateCard copies the inherited node's step flags 0 to 4 and its core-puller
 * number into the widgets, then relabels steps 3 and 4 to match the selected entry. The item
 * listeners write each user change back into the same node, so the node is the only state the card
 * and its listeners share.
 */
package gui.commandpanels.euromap67;

import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.CorePullersOutNode;
import gui.tools.LanguagePack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Card whose widgets mirror one node, and whose listeners write back into it; the step index a
 * check box passes to the node matches the digit at the end of its field name.
 */
public class CorePullersOutCard extends CommandPanel<CorePullersOutNode> {

	/**
	 * Calls initComponents before anything touches the combo box or check boxes, because those
	 * fields are null until it runs; the help id is assigned last, once the form exists.
	 */
	@Inject
	CorePullersOutCard() {
		super(CorePullersOutNode.class);
		initComponents();
		// Drops the four placeholder entries that initComponents put in the combo box, so index 0
		// and index 1 become the only valid selections.
		corePullersSelectionComboBox.setModel(new DefaultComboBoxModel<>());
		// Adding the first item to the empty model makes it the selected entry, which fires the
		// combo box listener while the card is still being built; the handler's null check lets
		// that call do nothing when no node is attached.
		corePullersSelectionComboBox.addItem(LanguagePack.getTextResource().corePullers1());
		corePullersSelectionComboBox.addItem(LanguagePack.getTextResource().corePullers2());
		// Step 3 stays visible but cannot be clicked, so its tick only ever reflects what
		// updateCard reads from the node.
		setEnableMoveCorePullers1to2TrueCheckBox3.setEnabled(false);
		assignHelpIds();
	}

	private void assignHelpIds() {

		HelpLoader.assignHelpId(this, "gui:euromap67_structure_CorePullOut");
	}

	/**
	 * Pulls the node's state into the widgets, then picks the texts of the step 3 and step 4
	 * labels from the combo box selection; with no node, the widgets keep their current values and
	 * only the visibility and labels are refreshed.
	 */
	@Override
	protected void updateCard() {
		// setSelected and setSelectedIndex can fire the item listeners, which then write the same
		// values back into the node they were just read from.
		if (node != null) {
			robotOperationModeOutputTrueTestCheckBox0.setSelected(node.getStepEnabled(0));
			enableOperationWithRobotInputFalseTestCheckBox1.setSelected(node.getStepEnabled(1));
			setEnableMoveCorePullers1to1FalseCheckBox2.setSelected(node.getStepEnabled(2));
			setEnableMoveCorePullers1to2TrueCheckBox3.setSelected(node.getStepEnabled(3));
			waitForOutputChangeCheckBox4.setSelected(node.getStepEnabled(4));
			// The node counts core pullers from 1 while the combo box indexes from 0; a node
			// holding 2 selects index 1, the second entry. With only two entries, only 1 and 2 map
			// onto an entry.
			corePullersSelectionComboBox.setSelectedIndex(node.getCorePullersNumber() - 1);
		}
		customizeStartUpCheckPanel.setVisible(true);
		corePullersSelectionComboBox.setVisible(true);
		// Index 0 gives the labels for core puller set 1; any other index, including -1 when
		// nothing is selected, gives the set 2 texts. For example, a node holding 2 yields index 1
		// and the 2to1False and 2to2True texts.
		if(corePullersSelectionComboBox.getSelectedIndex() == 0) {
			setEnableMoveCorePullers1to1FalseLabel.setText(LanguagePack.getTextResource().setEnableMoveCorePullers1to1False());
			setEnableMoveCorePullers1to2TrueLabel.setText(LanguagePack.getTextResource().setEnableMoveCorePullers1to2True());
		}
		else {
			setEnableMoveCorePullers1to1FalseLabel.setText(LanguagePack.getTextResource().setEnableMoveCorePullers2to1False());
			setEnableMoveCorePullers1to2TrueLabel.setText(LanguagePack.getTextResource().setEnableMoveCorePullers2to2True());
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		titleLabel = new JLabel();
		corePullersSelectionComboBox = new JComboBox<>();
		customizeStartUpCheckPanel = new JPanel();
		stepsHeaderLabel = new JLabel();
		robotOperationModeOutputTrueTestCheckBox0 = new JCheckBox();
		bottomPanel2 = new JPanel();
		stepNumber1Label = new JLabel();
		enableOperationWithRobotInputFalseTestCheckBox1 = new JCheckBox();
		enableOperationWithRobotInputTrueLabel = new JLabel();
		setEnableMoveCorePullers1to1FalseCheckBox2 = new JCheckBox();
		setEnableMoveCorePullers1to2TrueLabel = new JLabel();
		setEnableMoveCorePullers1to1FalseLabel = new JLabel();
		bottomPanel0 = new JPanel();
		stepNumber2Label = new JLabel();
		stepNumber3Label = new JLabel();
		stepNumber4Label = new JLabel();
		robotOperationModeOutputFalseLabel = new JLabel();
		bottomPanel4 = new JPanel();
		rightSpacerPanel = new JPanel();
		setEnableMoveCorePullers1to2TrueCheckBox3 = new JCheckBox();
		stepNumber5Label = new JLabel();
		waitForOutputChangeCheckBox4 = new JCheckBox();
		wait40msWhileOutputsChangeLabel = new JLabel();

		titleLabel.setText(LanguagePack.getText("COMMAND_EUROMAP67_Core_Pullers_Out"));

		// These four entries are only what the form shows at design time; the constructor replaces
		// this model right after initComponents returns.
		corePullersSelectionComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
		corePullersSelectionComboBox.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				corePullersSelectionComboBoxItemStateChanged(evt);
			}
		});

		// Grid columns: step numbers in column 0, check boxes in column 2, descriptions in column
		// 4 and a stretching spacer in column 5; rows 1 to 5 hold steps 1 to 5 and row 6 holds the
		// filler panels.
		customizeStartUpCheckPanel.setLayout(new GridBagLayout());

		stepsHeaderLabel.setText(LanguagePack.getText("Steps"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		customizeStartUpCheckPanel.add(stepsHeaderLabel, gridBagConstraints);

		// The box is ticked before its listener is attached, so building the form never calls a
		// handler; the same order is kept for the other listened-to check boxes.
		robotOperationModeOutputTrueTestCheckBox0.setSelected(true);
		robotOperationModeOutputTrueTestCheckBox0.setVerticalAlignment(SwingConstants.TOP);
		robotOperationModeOutputTrueTestCheckBox0.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				robotOperationModeOutputTrueTestCheckBox0ItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(robotOperationModeOutputTrueTestCheckBox0, gridBagConstraints);

		GroupLayout bottomPanel2Layout = new GroupLayout(bottomPanel2);
		bottomPanel2.setLayout(bottomPanel2Layout);
		bottomPanel2Layout.setHorizontalGroup(
			bottomPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		bottomPanel2Layout.setVerticalGroup(
			bottomPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		// The empty panel has no preferred width of its own, so ipadx 30 reserves 30 pixels across
		// columns 2 and 3, keeping the gap between the check boxes and their descriptions.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 30;
		customizeStartUpCheckPanel.add(bottomPanel2, gridBagConstraints);

		stepNumber1Label.setText("1");
		stepNumber1Label.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(stepNumber1Label, gridBagConstraints);

		enableOperationWithRobotInputFalseTestCheckBox1.setSelected(true);
		enableOperationWithRobotInputFalseTestCheckBox1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				enableOperationWithRobotInputFalseTestCheckBox1ItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(enableOperationWithRobotInputFalseTestCheckBox1, gridBagConstraints);

		// Step 2's description sits in column 4 of row 2, next to the check box that writes step
		// index 1.
		enableOperationWithRobotInputTrueLabel.setText(LanguagePack.getText("testEnableOperationWithRobotInputTrue"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(enableOperationWithRobotInputTrueLabel, gridBagConstraints);

		setEnableMoveCorePullers1to1FalseCheckBox2.setSelected(true);
		setEnableMoveCorePullers1to1FalseCheckBox2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				setEnableMoveCorePullers1to1FalseCheckBox2ItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(setEnableMoveCorePullers1to1FalseCheckBox2, gridBagConstraints);

		// This placeholder text is shown only until updateCard runs, which replaces it with the
		// localized text for the selected core puller set.
		setEnableMoveCorePullers1to2TrueLabel.setText("text for setting a move core pullers to 2 true");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(setEnableMoveCorePullers1to2TrueLabel, gridBagConstraints);

		setEnableMoveCorePullers1to1FalseLabel.setText("text for setting a move core pullers to 1 false");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(setEnableMoveCorePullers1to1FalseLabel, gridBagConstraints);

		GroupLayout bottomPanel0Layout = new GroupLayout(bottomPanel0);
		bottomPanel0.setLayout(bottomPanel0Layout);
		bottomPanel0Layout.setHorizontalGroup(
			bottomPanel0Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		bottomPanel0Layout.setVerticalGroup(
			bottomPanel0Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		// Same filler idea as bottomPanel2: ipadx 20 gives columns 0 and 1 a 20 pixel width, which
		// separates the step numbers from the check boxes.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 20;
		customizeStartUpCheckPanel.add(bottomPanel0, gridBagConstraints);

		stepNumber2Label.setText("2");
		stepNumber2Label.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(stepNumber2Label, gridBagConstraints);

		stepNumber3Label.setText("3");
		stepNumber3Label.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(stepNumber3Label, gridBagConstraints);

		stepNumber4Label.setText("4");
		stepNumber4Label.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(stepNumber4Label, gridBagConstraints);

		robotOperationModeOutputFalseLabel.setText(LanguagePack.getText("testRobotOperationModeOutputFalse"));
		robotOperationModeOutputFalseLabel.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(robotOperationModeOutputFalseLabel, gridBagConstraints);

		GroupLayout bottomPanel4Layout = new GroupLayout(bottomPanel4);
		bottomPanel4.setLayout(bottomPanel4Layout);
		bottomPanel4Layout.setHorizontalGroup(
			bottomPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		bottomPanel4Layout.setVerticalGroup(
			bottomPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		// weighty 1.0 gives this row all extra height, which pushes the step rows up against the
		// header instead of spreading them out.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.weighty = 1.0;
		customizeStartUpCheckPanel.add(bottomPanel4, gridBagConstraints);

		GroupLayout rightSpacerPanelLayout = new GroupLayout(rightSpacerPanel);
		rightSpacerPanel.setLayout(rightSpacerPanelLayout);
		rightSpacerPanelLayout.setHorizontalGroup(
			rightSpacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		rightSpacerPanelLayout.setVerticalGroup(
			rightSpacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 0, Short.MAX_VALUE)
		);
		// weightx 1.0 hands all extra width to this spacer, so the columns on its left keep their
		// preferred widths and stay left-aligned.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		customizeStartUpCheckPanel.add(rightSpacerPanel, gridBagConstraints);

		// This box has no item listener, so the card never writes step 3 back to the node.
		setEnableMoveCorePullers1to2TrueCheckBox3.setSelected(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(setEnableMoveCorePullers1to2TrueCheckBox3, gridBagConstraints);

		stepNumber5Label.setText("5");
		stepNumber5Label.setVerticalAlignment(SwingConstants.TOP);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(stepNumber5Label, gridBagConstraints);

		waitForOutputChangeCheckBox4.setSelected(true);
		waitForOutputChangeCheckBox4.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				waitForOutputChangeCheckBox4ItemStateChanged(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(waitForOutputChangeCheckBox4, gridBagConstraints);

		wait40msWhileOutputsChangeLabel.setText(LanguagePack.getText("wait40msWhileOutputsChange"));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		customizeStartUpCheckPanel.add(wait40msWhileOutputsChangeLabel, gridBagConstraints);

		// Outer layout with a 5 pixel left margin and a fixed 281 pixel right gap; the title, the
		// combo box and the steps panel are stacked top to bottom, all at preferred size.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(5, 5, 5)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(corePullersSelectionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(titleLabel)
					.addComponent(customizeStartUpCheckPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addGap(281, 281, 281))
		);
		// The bottom container gap starts at 160 pixels and may grow without limit, so extra
		// height collects under the steps panel.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGap(5, 5, 5)
				.addComponent(titleLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(corePullersSelectionComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(customizeStartUpCheckPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(160, Short.MAX_VALUE))
		);
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Writes step 0 from the current tick; each toggle fires one event, either SELECTED or
	 * DESELECTED, and both are written the same way.
	 */
	private void robotOperationModeOutputTrueTestCheckBox0ItemStateChanged(ItemEvent evt) {
		node.setStepEnabled(0, robotOperationModeOutputTrueTestCheckBox0.isSelected());
	}

	private void enableOperationWithRobotInputFalseTestCheckBox1ItemStateChanged(ItemEvent evt) {
		node.setStepEnabled(1, enableOperationWithRobotInputFalseTestCheckBox1.isSelected());
	}

	private void setEnableMoveCorePullers1to1FalseCheckBox2ItemStateChanged(ItemEvent evt) {
		node.setStepEnabled(2, setEnableMoveCorePullers1to1FalseCheckBox2.isSelected());
	}

	/**
	 * Writes the selected index plus one, so picking the second entry stores 2. Swing reports a
	 * change as a deselect of the old entry followed by a select of the new one, and the model
	 * already holds the new selection by then, so both calls store the same number.
	 */
	private void corePullersSelectionComboBoxItemStateChanged(ItemEvent evt) {
		if (node != null) {
			node.setCorePullersNumber(corePullersSelectionComboBox.getSelectedIndex() + 1);
		}
	}

	/**
	 * Writes step 4 from the tick, following the same pattern as the other step handlers.
	 */
	private void waitForOutputChangeCheckBox4ItemStateChanged(ItemEvent evt) {
		node.setStepEnabled(4, waitForOutputChangeCheckBox4.isSelected());
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JComboBox corePullersSelectionComboBox;
	/**
	 * Holds the numbered step rows in a GridBagLayout; updateCard makes it visible on every
	 * refresh.
	 */
	private JPanel customizeStartUpCheckPanel;
	private JCheckBox enableOperationWithRobotInputFalseTestCheckBox1;
	private JLabel titleLabel;
	private JLabel stepNumber2Label;
	private JLabel stepNumber3Label;
	private JLabel stepNumber4Label;
	private JLabel stepNumber5Label;
	private JLabel stepsHeaderLabel;
	private JLabel robotOperationModeOutputFalseLabel;
	private JLabel setEnableMoveCorePullers1to2TrueLabel;
	private JLabel setEnableMoveCorePullers1to1FalseLabel;
	private JLabel enableOperationWithRobotInputTrueLabel;
	private JLabel wait40msWhileOutputsChangeLabel;
	private JLabel stepNumber1Label;
	private JPanel rightSpacerPanel;
	private JPanel bottomPanel2;
	private JPanel bottomPanel0;
	private JPanel bottomPanel4;
	private JCheckBox robotOperationModeOutputTrueTestCheckBox0;
	private JCheckBox setEnableMoveCorePullers1to1FalseCheckBox2;
	/**
	 * Only updateCard sets this box's state, since it is disabled and has no listener.
	 */
	private JCheckBox setEnableMoveCorePullers1to2TrueCheckBox3;
	private JCheckBox waitForOutputChangeCheckBox4;
	// End of variables declaration//GEN-END:variables
}
