/*
 * Card that shows a title and explanation for a special sequence node, chosen from the node's type
 * and, for the point and end cases, from the kind of node its parent is. Construction sets generic
 * placeholder text, and each updateCard replaces both labels with text derived from the current
 * node. The helpers return an empty string when no node is held or no case matches.
 */
package gui.commandpanels.wizards;

import com.ur.util.swing.HTML;

import gui.commandpanels.CommandPanel;
import gui.program.PalletNode;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.tree.TreeNode;

public class SpecialSequenceCard extends CommandPanel<SpecialSequenceNode> {

	private JLabel specialSequenceText;
	private JLabel titleLabel;

	@Inject
	SpecialSequenceCard() {
		super(SpecialSequenceNode.class);
		initComponents();
	}

	@Override
	protected void updateCard() {
		titleLabel.setText(HTML.html(HTML.h1(getTranslatedName())));
		specialSequenceText.setText(getTranslatedDescription());
	}

	private String getTranslatedName() {
		if (node != null) {
			// A type not covered by this switch falls through to the empty name.
			switch (node.getType()) {
				case BEFORE_START:
					return LanguagePack.getCommandNamesResource().BeforeStart();
				case BEFORE_POINT:
					return LanguagePack.getCommandNamesResource().BeforeStart();
				case AFTER_END:
					return LanguagePack.getCommandNamesResource().AfterEnd();
			}
		}
		return "";
	}

	private String getTranslatedDescription() {
		if (node != null) {
			switch (node.getType()) {
				case BEFORE_START:
					return LanguagePack.getTextResource().commandSequenceBeforeProgramStart();
				case BEFORE_POINT:
					return getBeforePointDescription();
				case AFTER_END:
					return getAfterEndDescription();
			}
		}
		return "";
	}

	/**
	 * The parent decides which sequence the text names: a pallet parent yields the pallet
	 * sequence, a stack parent of type STACK the place sequence, and one of type DESTACK the pick
	 * sequence. For example, a BEFORE_POINT node under a destacking stack node reads as coming
	 * before the first point of the pick sequence. Any other parent gives an empty description.
	 */
	private String getBeforePointDescription() {
		TreeNode parent = node.getParent();
		if (parent instanceof PalletNode) {
			return LanguagePack.getTextResource().commandSequenceBeforeFirstPoint(
					LanguagePack.getCommandNamesResource().PalletSequence());				
		} else if (parent instanceof StackNode) {
			if (((StackNode)parent).getType() == StackNode.Type.STACK) {
				return LanguagePack.getTextResource().commandSequenceBeforeFirstPoint(
						LanguagePack.getCommandNamesResource().PlaceSequence());
			} else if (((StackNode)parent).getType() == StackNode.Type.DESTACK) {
				return LanguagePack.getTextResource().commandSequenceBeforeFirstPoint(
						LanguagePack.getCommandNamesResource().PickSequence());
			}
		}
		return "";
	}

	/**
	 * Uses the same parent-to-sequence mapping as the before-point case, but with the after-end
	 * text.
	 */
	private String getAfterEndDescription() {
		TreeNode parent = node.getParent();
		if (parent instanceof PalletNode) {
			return LanguagePack.getTextResource().commandSequenceAfterEnd(
					LanguagePack.getCommandNamesResource().PalletSequence());				
		} else if (parent instanceof StackNode) {
			if (((StackNode)parent).getType() == StackNode.Type.STACK) {
				return LanguagePack.getTextResource().commandSequenceAfterEnd(
						LanguagePack.getCommandNamesResource().PlaceSequence());
			} else if (((StackNode)parent).getType() == StackNode.Type.DESTACK) {
				return LanguagePack.getTextResource().commandSequenceAfterEnd(
						LanguagePack.getCommandNamesResource().PickSequence());
			}
		}
		return "";
	}

	private void initComponents() {
		titleLabel = new JLabel();
		specialSequenceText = new JLabel();

		titleLabel.setText("<html><h1>" + LanguagePack.getCommandName("SpecialSequence") + "</h1></html>");
		specialSequenceText.setText(LanguagePack.getText("Special_Sequence"));

		// Horizontally the text is inset 24 pixels on the left with at least 24 pixels after it,
		// while the title spans the full width with a preferred 400. Vertically the title sits 18
		// pixels above the text, and a trailing gap of at least 214 pixels absorbs any extra
		// height.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(24, 24, 24)
						.addComponent(specialSequenceText)
						.addContainerGap(24, Short.MAX_VALUE))
						.addComponent(titleLabel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(titleLabel)
						.addGap(18, 18, 18)
						.addComponent(specialSequenceText)
						.addContainerGap(214, Short.MAX_VALUE))
				);

	}
}
