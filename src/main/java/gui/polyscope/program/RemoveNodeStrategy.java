package gui.polyscope.program;

/**
 * Holds only the children-locked rule, which applies regardless of node type.
 */
public class RemoveNodeStrategy extends AbstractRemoveNodeStrategy {

	public RemoveNodeStrategy() {
		// Node type agnostic rule.
		addRule(new TreeNodeChildrenLockedRemovalRule());
	}

}
