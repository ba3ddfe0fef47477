/*
 * AspectJ around-closure used by the outer advice on setExpression. run unpacks node, expression
 * and join point from state and calls setExpression_aroundBody12, which passes the same call
 * through ProgramUndoRedoAspect.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure13 extends AroundClosure {
    public StackNode$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        StackNode.setExpression_aroundBody12((StackNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
