package gui.commandpanels.euromap67;

import gui.program.euromap67.Euromap67Interface;
import gui.tools.LanguagePack;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The step list of a Euromap 67 card: row n shows step number n, a check box for node step n - 1
 * and the step's text. Ticking a box switches the step of the node the card shows.
 */
class StepsPanel extends JPanel {

	private final JCheckBox[] stepCheckBoxes;
	private final JLabel[] stepLabels;
	private Euromap67Interface node;

	StepsPanel(String[] stepTexts) {
		super(new GridBagLayout());
		stepCheckBoxes = new JCheckBox[stepTexts.length];
		stepLabels = new JLabel[stepTexts.length];

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 3;
		c.anchor = GridBagConstraints.NORTHWEST;
		add(new JLabel(LanguagePack.getTextResource().Steps()), c);

		for (int i = 0; i < stepTexts.length; i++) {
			final int step = i;
			c = new GridBagConstraints();
			c.gridy = i + 1;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.insets = new Insets(2, 0, 2, 10);
			c.gridx = 0;
			add(new JLabel(String.valueOf(i + 1)), c);

			stepCheckBoxes[i] = new JCheckBox();
			stepCheckBoxes[i].setSelected(true);
			stepCheckBoxes[i].addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					// While no node is bound the box only changes on screen.
					if (node != null) {
						node.setStepEnabled(step, stepCheckBoxes[step].isSelected());
					}
				}
			});
			c.gridx = 1;
			add(stepCheckBoxes[i], c);

			stepLabels[i] = new JLabel(stepTexts[i]);
			c.gridx = 2;
			c.weightx = 1.0;
			add(stepLabels[i], c);
		}
		// An empty last row takes all spare height, so the steps stay at the top.
		c = new GridBagConstraints();
		c.gridy = stepTexts.length + 1;
		c.weighty = 1.0;
		add(new JPanel(), c);
	}

	/**
	 * Shows the node's steps. The node is bound only after the boxes are set, so showing a node
	 * writes nothing back into it.
	 */
	void show(Euromap67Interface node) {
		this.node = null;
		for (int i = 0; i < stepCheckBoxes.length; i++) {
			stepCheckBoxes[i].setSelected(node.getStepEnabled(i));
		}
		this.node = node;
	}

	void setStepText(int step, String text) {
		stepLabels[step].setText(text);
	}
}
