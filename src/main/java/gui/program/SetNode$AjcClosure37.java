/*
 * Lets the advice proceed with a SetNode expression change, using the node and expression saved
 * when the call was intercepted.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody36, the body of setExpression, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure37 extends AroundClosure {

	public SetNode$AjcClosure37(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		// Works from this.state and not from run's args, so the values fixed at construction are
		// the ones passed on.
		final Object[] state = this.state;
		SetNode.setExpression_aroundBody36((SetNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
