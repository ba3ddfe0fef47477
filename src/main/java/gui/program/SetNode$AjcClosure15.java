/*
 * Resumes setExpressionAndType for the advice by passing the set node, the ExpressionBranchNode
 * and the join point held in the closure state to the static body.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpressionAndType_aroundBody14, the body of setExpressionAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure15 extends AroundClosure {

	public SetNode$AjcClosure15(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The expression in slot 1 is cast, not copied or converted, so the body receives the same
		// object that was packed.
		SetNode.setExpressionAndType_aroundBody14((SetNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
