/*
 * Shows a title and a StepsPanel of fourteen fixed step texts for a wait for item node. updateCard
 * passes the node to the panel, which copies each step's enabled state into its box before binding
 * the node.
 */
package gui.commandpanels.euromap67;

import com.ur.i18n.TextResource;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.WaitForItemNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Card for the Euromap 67 wait for item node: one row per step of the node's script, in the
 * node's order.
 */
public class WaitForItemCard extends CommandPanel<WaitForItemNode> {

	private final StepsPanel stepsPanel;

	@Inject
	WaitForItemCard() {
		super(WaitForItemNode.class);
		TextResource text = LanguagePack.getTextResource();
		// The text at index i labels the box for node step i. The same test text stands at indexes
		// 3 and 9, but those rows have separate boxes and switch separate steps.
		stepsPanel = new StepsPanel(new String[] {
				text.testMAFOutputTrue(),
				text.testOutputEnableMouldClosureTrue(),
				text.testRobotOperationModeOutputFalse(),
				text.testEnableOperationWithRobotInputTrue(),
				text.setMouldClosureOutputTrue(),
				text.setEnableFullMouldOpeningOutputTrue(),
				text.setEnableEjectorBackOutputFalse(),
				text.setEnableEjectorForwardOutputFalse(),
				text.waitUntilMouldOpenPositionInputTrue(),
				text.testEnableOperationWithRobotInputTrue(),
				text.setMouldAreaFreeOutputFalse(),
				text.setMouldClosureOutputfalse(),
				text.setEnableFullMouldOpeningOutputFalse(),
				text.wait40msWhileOutputsChange()});
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(new JLabel(text.commandEuromap67WaitForItem()), BorderLayout.NORTH);
		add(stepsPanel, BorderLayout.CENTER);
		HelpLoader.assignHelpId(this, "gui:euromap67_structure_waitForItem");
	}

	@Override
	protected void updateCard() {
		// Re-reads all fourteen steps from the node each time the card is updated.
		stepsPanel.show(node);
	}
}
