package gui.polyscope.program;

import gui.program.CaseNode;
import gui.program.ProgramNode;
import gui.program.SuppressedNode;
import gui.program.SwitchNode;
import gui.tools.LanguagePack;

/**
 * A switch node is only allowed to contain CaseNodes, and exactly one of each.  
 */
public class CasesCanOnlyBeAddedToSwitchRule
	implements
		ProgramNodeInsertionRule{
	
	/**
	 * The state is a bit sum: 1 if the node to insert is a case (after unwrapping suppression),
	 * plus 2 if the parent is a switch. For example, a case into a switch gives 1 + 2 = 3.
	 */
	private final static int IS_CASE_AND_SWITCH_NODE=3;
	private final static int SWITCH_NODE_ONLY =2;
	private final static int CASE_NODE_ONLY =1;
	private final static int IS_NEITHER =0;
	
	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index){
		boolean canInsert;
		
		int state = getCaseAndSwitchNodeState(toInsert, parent);
		
		switch(state){
			case IS_NEITHER:
				// if it is not a switch node or case node, I have no objection to performing this operation
				canInsert=true;
				break;
			case CASE_NODE_ONLY:
			case SWITCH_NODE_ONLY:
				// Cases belong only in a switch node, and a switch node holds only cases
				canInsert=false;
				break;
			case IS_CASE_AND_SWITCH_NODE:
			    // The state guarantees getCase is non-null here and the parent is a SwitchNode.
			    CaseNode caseNode = getCase(toInsert);
			    SwitchNode switchNode = (SwitchNode) parent;

			    // See if the case node to insert doesn't already exists in the case tree
				canInsert=switchNode.isValidCase(caseNode);
				break;

			// The state is always between 0 and 3, so this branch is not reached.
			default:
				canInsert=true;
		}
		return canInsert;
	}
	
	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index){
		String errorMessage;
		
		// The same state is computed as in canInsert, so the message matches the refusal.
		// IS_NEITHER gives null, which callers treat as no message.
		int state = getCaseAndSwitchNodeState(toInsert, parent);
		
		switch(state){
			case IS_NEITHER:
				errorMessage=null;
				break;
			case CASE_NODE_ONLY:
			case SWITCH_NODE_ONLY:
				// Cases belong only in a switch node, and a switch node holds only cases
				errorMessage=LanguagePack.getTextResource().canOnlyAddCasesToSwitchNode();
				break;
			case IS_CASE_AND_SWITCH_NODE:
			    CaseNode caseNode = getCase(toInsert);

			    // The case value is already used in this switch
			    errorMessage = LanguagePack.getTextResource().caseIsAlreadyTaken(caseNode.getCaseValue());
			    break;
			default:    
				errorMessage=null;
		}
		return errorMessage;
	}

	private int getCaseAndSwitchNodeState(ProgramNode toInsert, ProgramNode parent)
    {
        return (getCase(toInsert) == null ? 0 : 1) + (!(parent instanceof SwitchNode) ? 0 : 2);
    }

    private CaseNode getCase(ProgramNode toInsert)
    {
        if (toInsert instanceof SuppressedNode)
            toInsert = ((SuppressedNode) toInsert).getSuppressedNode();

        return (toInsert instanceof CaseNode) ? (CaseNode) toInsert : null;
    }
	
}
