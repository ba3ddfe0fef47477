package gui.polyscope.program;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;

import gui.program.AnchoredSequenceNode;
import gui.program.DirectionNode;
import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;
import gui.program.StackNode;
import gui.program.WaypointNode;
import gui.tools.LanguagePack;

/**
 * Rule that restricts which nodes may be inserted into a stack node.
 */
public class StackNodeInsertionRule implements ProgramNodeInsertionRule {

	/**
	 * Returns true for any non-stack parent, so this rule leaves other nodes unaffected. The index
	 * is ignored.
	 */
	@Override
	public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index) {
		boolean isStackNode = parent instanceof StackNode;
		if (!isStackNode) // We only operate on stack nodes!
			return true;

		// If the stack node already contains the toInsert object, don't allow.
		StackNode stackNode = (StackNode)parent;
		// A node already in this stack cannot be added again.
		if (stackNode.containsChild(toInsert))
			return false;
		
		// We only allow certain node types.
		boolean acceptedNodeType = ClassUtils.isInstanceOfAny(toInsert, 
				new Class[]{AnchoredSequenceNode.class, WaypointNode.class, SpecialSequenceNode.class, DirectionNode.class});
		if (!acceptedNodeType)
			return false;
		
		// Special sequences can only be inserted if they're of the before point or after end type.
		if (toInsert instanceof SpecialSequenceNode) {
			// Of the special sequences, only BEFORE_POINT and AFTER_END are accepted; every other
			// accepted type passes unconditionally.
			return EqualsUtil.equalsOneOf(((SpecialSequenceNode)toInsert).getType(), 
					new SpecialSequenceNode.SpecialSequenceType[]{SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT,
					SpecialSequenceNode.SpecialSequenceType.AFTER_END});
		}
		
		return true;
	}

	@Override
	public String getErrorMessage(ProgramNode toInsert, ProgramNode parent,
	      int index) {
		// The same message is used for every refusal by this rule.
		return LanguagePack.getTextResource().thisSectionCannotBeAltered();
	}

}
