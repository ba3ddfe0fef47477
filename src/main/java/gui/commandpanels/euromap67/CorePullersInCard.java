/*
 * Builds a card with a combo box that chooses core pullers 1 or 2 and a StepsPanel of five step
 * rows, and keeps both in step with the card's node. updateCard copies the node's number into the
 * combo box under the updating flag, then binds the node to the steps panel. A user's choice
 * writes the number back and relabels the third and fourth rows through updateStepTexts.
 */
package gui.commandpanels.euromap67;

import com.ur.i18n.TextResource;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.CorePullersInNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Card for the Euromap 67 core pullers in node: which core pullers (1 or 2) move, and one row per
 * step of the node's script. The output texts of steps 3 and 4 follow the chosen core pullers.
 */
public class CorePullersInCard extends CommandPanel<CorePullersInNode> {

	private final TextResource text = LanguagePack.getTextResource();
	private final StepsPanel stepsPanel;
	private final JComboBox<String> corePullersSelectionComboBox = new JComboBox<>();
	/**
	 * Set while updateCard moves the combo box, so the item listener does not write the shown
	 * value back into the node.
	 */
	private boolean updating;

	@Inject
	CorePullersInCard() {
		super(CorePullersInNode.class);
		stepsPanel = new StepsPanel(new String[] {
				text.testRobotOperationModeOutputFalse(),
				text.testEnableOperationWithRobotInputTrue(),
				text.setEnableMoveCorePullers1to2False(),
				text.setEnableMoveCorePullers1to1True(),
				text.wait40msWhileOutputsChange()});
		// Index 0 is core pullers 1, index 1 core pullers 2; the node stores the number 1-based.
		corePullersSelectionComboBox.addItem(text.corePullers1());
		corePullersSelectionComboBox.addItem(text.corePullers2());
		corePullersSelectionComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				// A selection change also fires a DESELECTED event for the old item, and only the
				// SELECTED one is handled. Nothing is written before a node is shown. For example,
				// picking the second entry (index 1) stores 2.
				if (node != null && !updating && evt.getStateChange() == ItemEvent.SELECTED) {
					node.setCorePullersNumber(corePullersSelectionComboBox.getSelectedIndex() + 1);
					updateStepTexts();
				}
			}
		});

		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
		top.add(new JLabel(text.commandEuromap67CorePullersIn()));
		JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5));
		comboPanel.add(corePullersSelectionComboBox);
		top.add(comboPanel);

		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(top, BorderLayout.NORTH);
		add(stepsPanel, BorderLayout.CENTER);
		HelpLoader.assignHelpId(this, "gui:euromap67_structure_CorePullIn");
	}

	@Override
	protected void updateCard() {
		updating = true;
		try {
			// Any number other than 1 shows the second entry.
			corePullersSelectionComboBox.setSelectedIndex(node.getCorePullersNumber() == 1 ? 0 : 1);
		} finally {
			updating = false;
		}
		stepsPanel.show(node);
		updateStepTexts();
	}

	private void updateStepTexts() {
		// Rows 3 and 4 are indexes 2 and 3. Their texts start with the core pullers 1 wording and
		// are replaced here whenever the number changes or a node is shown.
		if (node.getCorePullersNumber() == 1) {
			stepsPanel.setStepText(2, text.setEnableMoveCorePullers1to2False());
			stepsPanel.setStepText(3, text.setEnableMoveCorePullers1to1True());
		} else {
			stepsPanel.setStepText(2, text.setEnableMoveCorePullers2to2False());
			stepsPanel.setStepText(3, text.setEnableMoveCorePullers2to1True());
		}
	}
}
