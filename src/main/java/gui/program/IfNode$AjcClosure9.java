/*
 * Closure for the outer setExpression layer under ProgramEntitiesChangeAspect: run passes the
 * node, expression and join point from state to setExpression_aroundBody8, which adds the
 * undo/redo layer, and returns null.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class IfNode$AjcClosure9 extends AroundClosure {

    public IfNode$AjcClosure9(Object args[]) {
        super(args);
    }

    public Object run(Object args[]) {
        Object state[] = super.state;
        gui.program.IfNode.setExpression_aroundBody8((gui.program.IfNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
