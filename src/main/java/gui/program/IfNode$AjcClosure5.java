/*
 * Closure that lets AspectJ around advice run the body of setExpressionNoUndo: run takes the node,
 * the expression and the join point from state, calls setExpressionNoUndo_aroundBody4 and returns
 * null because the method is void.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfNode$AjcClosure5 extends AroundClosure {

    public IfNode$AjcClosure5(Object args[]) {
        super(args);
    }

    public Object run(Object args[]) {
        Object state[] = super.state;
        gui.program.IfNode.setExpressionNoUndo_aroundBody4((gui.program.IfNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
