/*
 * Outer step of setExpression, run by the program entities aspect; setExpressionAdvised then
 * rewraps the same arguments for the undo/redo aspect.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$SetExpressionClosure extends AroundClosure {


	public LoopNode$SetExpressionClosure(Object[] state) {
		super(state);
	}


	public Object run(Object[] args) {
		Object[] state = super.state;
		LoopNode.setExpressionAdvised((LoopNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
