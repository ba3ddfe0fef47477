package gui.polyscope.program;

import gui.program.ProgramNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for removal. A node is removable only if every rule allows it, and rules are consulted in
 * the order they were added.
 */
public abstract class AbstractRemoveNodeStrategy{
	
	protected final List<ProgramNodeRemovalRule> rules = new ArrayList<ProgramNodeRemovalRule>();
	
	public AbstractRemoveNodeStrategy() {
		addRule(new PalletNodeRemovalRule());
		addRule(new PatternNodeRemovalRule());
		addRule(new StackNodeRemovalRule());
		addRule(new DirectionNodeRemovalRule());
		addRule(new CircleMoveNodeRemovalRule());
		addRule(new MainProgramCannotBeRemoved());
	}
	
	protected void addRule(ProgramNodeRemovalRule rule){
		rules.add(rule);
	}
	
	/**
	 * Removes the node from its parent via the tree model, if no rule forbids it.
	 * @param nodeToRemove the node to remove from its parent.
	 * @return true if node was removed, false otherwise
	 */
	public boolean removeNode(ProgramNode nodeToRemove){
		// If any rule refuses, the tree is left untouched.
		boolean isRemovable = isRemovable(nodeToRemove);
		if(isRemovable){
			nodeToRemove.getProgramTreeModel().removeNodeFromParent(nodeToRemove);
		}
		return isRemovable;
	}
	
	/**
	 * Checks whether this node can be removed from the tree.  If this method 
	 * returns true, then calling removeNode will cause this node to be removed.
	 * @param nodeToRemove the node that will be deleted from the tree
	 * @return true if node can be removed from the tree
	 */
	public boolean isRemovable(ProgramNode nodeToRemove){
		if(getViolatedRule(nodeToRemove) != null){
			return false;
		}
		return true;
	}
	
	/**
	 * Get the error message explaining why the node cannot be removed, if the node is not removable.
	 * If the node is removable, this method will return an empty string.
	 */
	public String getErrorMessage(ProgramNode nodeToRemove){
		// The rules are evaluated again here, so the message belongs to the first rule that
		// refuses.
		ProgramNodeRemovalRule violatedRule = getViolatedRule(nodeToRemove);
		if(violatedRule != null){
			return violatedRule.getErrorMessage(nodeToRemove);
		}
		// A removable node yields an empty string, never null.
		return "";
	}
	
	/**
	 * Checks each of the rules in the list, and returns the first one violated.
	 * If no rules are violated (i.e. the node can be removed from the tree), null 
	 * is returned.
	 * @param nodeToRemove the node to check
	 * @return the first rule that is violated, or null if none of the rules are violated
	 */
	private ProgramNodeRemovalRule getViolatedRule(ProgramNode nodeToRemove){
		ProgramNodeRemovalRule violatedRule = null;
        
        // The loop stops at the first refusal, so the order of addRule decides which message the
        // user sees.
        for(ProgramNodeRemovalRule rule :rules) {
           if(!rule.canRemove(nodeToRemove)){
                violatedRule = rule;
                break;
            }
        }
        return violatedRule;
	}
}
