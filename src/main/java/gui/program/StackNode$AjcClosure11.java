/*
 * AspectJ around-closure for the expression setter. When the advice proceeds, run unpacks the
 * node, expression and join point from its saved state and calls setExpression_aroundBody10, which
 * changes the expression.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure11 extends AroundClosure {
    public StackNode$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        StackNode.setExpression_aroundBody10((StackNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
