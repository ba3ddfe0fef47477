/*
 * Closure for the innermost setExpression layer: run takes the node, the expression and the join
 * point from state and calls setExpression_aroundBody6, which updates the expression, then returns
 * null because the method is void.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfNode$AjcClosure7 extends AroundClosure {

    public IfNode$AjcClosure7(Object args[]) {
        super(args);
    }

    public Object run(Object args[]) {
        Object state[] = super.state;
        gui.program.IfNode.setExpression_aroundBody6((gui.program.IfNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
