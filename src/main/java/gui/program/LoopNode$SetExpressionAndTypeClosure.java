/*
 * Carries setExpressionAndType's arguments into the undo/redo aspect; running it sets the
 * expression, then switches the loop to WHILE.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$SetExpressionAndTypeClosure extends AroundClosure {


	public LoopNode$SetExpressionAndTypeClosure(Object[] state) {
		super(state);
	}


	public Object run(Object[] args) {
		Object[] state = super.state;
		// The slots follow the order in which LoopNode fills the state array.
		LoopNode.setExpressionAndTypeBody((LoopNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
