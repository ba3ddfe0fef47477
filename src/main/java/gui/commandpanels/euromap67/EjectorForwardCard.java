/*
 * Shows a title and a StepsPanel of eleven fixed step texts for an ejector forward node.
 * updateCard hands the node to the panel, which sets each box from the node and only then lets box
 * changes write back to it.
 */
package gui.commandpanels.euromap67;

import com.ur.i18n.TextResource;
import com.ur.view.help.HelpLoader;

import gui.commandpanels.CommandPanel;
import gui.program.euromap67.EjectorForwardNode;
import gui.tools.LanguagePack;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Card for the Euromap 67 ejector forward node: one row per step of the node's script, in the
 * node's order.
 */
public class EjectorForwardCard extends CommandPanel<EjectorForwardNode> {

	private final StepsPanel stepsPanel;

	@Inject
	EjectorForwardCard() {
		super(EjectorForwardNode.class);
		TextResource text = LanguagePack.getTextResource();
		// The array order is the step order: the text at index i labels row i + 1, whose box
		// switches node step i.
		stepsPanel = new StepsPanel(new String[] {
				text.testOutputEnableMouldClosureFalse(),
				text.testRobotOperationModeOutputFalse(),
				text.testEnableOperationWithRobotInputTrue(),
				text.testMouldOpenPositionInputTrue(),
				text.testEnableEjectorForwardOutputFalse(),
				text.TestEjectorForwardPositionInputFalse(),
				text.TestEjectorBackPositionInputTrue(),
				text.setEnableEjectorBackOutputFalse(),
				text.setenableEjectorForwardOutputTrue(),
				text.wait40msWhileOutputsChange(),
				text.waitUntilEjectorForwardPositionInputTrue()});
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(new JLabel(text.commandEuromap67EjectorForward()), BorderLayout.NORTH);
		add(stepsPanel, BorderLayout.CENTER);
		HelpLoader.assignHelpId(this, "gui:euromap67_structure_ejectorForward");
	}

	@Override
	protected void updateCard() {
		// Refreshes every box from the node before the panel binds it, so a refresh writes nothing
		// back.
		stepsPanel.show(node);
	}
}
