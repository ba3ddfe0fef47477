package gui.commandpanels.wizards;

import gui.commandpanels.CommandPanel;
import gui.program.StackNode;

import javax.inject.Inject;

/**
 * Card for all the commands that seek (Stack, Destack)
 */
public abstract class SeekCard extends CommandPanel<StackNode> {
	
	private static final double MAXIMUM_THICKNESS = 3000.0 ;
	
	
	/**
	 * Bound to StackNode, so subclasses serve both Stack and Destack.
	 */
	@Inject
	protected SeekCard() {
		super(StackNode.class);
	}

}
