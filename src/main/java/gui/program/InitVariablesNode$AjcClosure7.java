/*
 * Keeps the node, an ExpressionBranchNode and the join point, and calls the static
 * setInitExpression body with them on proceed.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setInitExpression_aroundBody6, the body of setInitExpression, when ProgramUndoRedoAspect proceeds.
 */
public class InitVariablesNode$AjcClosure7 extends AroundClosure {

	public InitVariablesNode$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 must hold an ExpressionBranchNode or the cast throws.
		InitVariablesNode.setInitExpression_aroundBody6((InitVariablesNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
