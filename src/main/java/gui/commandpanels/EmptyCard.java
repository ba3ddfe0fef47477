package gui.commandpanels;

import gui.program.ProgramNode;

/**
 * USE THIS COMMANDCARD WHEN YOU WANT TO HAVE AN EMPTY CARD.
 * 
 * This class is to be used as a base class for those commands which
 * have no command card.
 * 
 */
@SuppressWarnings("serial")
public abstract class EmptyCard extends CommandPanel<ProgramNode> {

	/**
	 * Constructor. No need to inject anything here.
	 * 
	 */
	protected EmptyCard() {
		// Accepts any ProgramNode. The readonly service comes from the deprecated lookup
		// constructor.
		super(ProgramNode.class);
	}	
}
