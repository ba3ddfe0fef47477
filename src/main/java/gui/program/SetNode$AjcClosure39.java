/*
 * Replays a SetNode expression change for the inner advice around setExpression, from the state
 * captured on entry.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody38, the inner advice layer of setExpression, when ProgramEntitiesChangeAspect proceeds.
 */
public class SetNode$AjcClosure39 extends AroundClosure {

	public SetNode$AjcClosure39(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slots are node, expression branch and join point; null stands in for the setter's
		// missing result.
		SetNode.setExpression_aroundBody38((SetNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
