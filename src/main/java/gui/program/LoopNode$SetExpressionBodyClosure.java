/*
 * Innermost step of setExpression: the undo/redo aspect runs this closure, which stores the
 * expression only if it differs, then signals a text change.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$SetExpressionBodyClosure extends AroundClosure {


	public LoopNode$SetExpressionBodyClosure(Object[] state) {
		super(state);
	}


	public Object run(Object[] args) {
		Object[] state = super.state;
		LoopNode.setExpressionBody((LoopNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
