/*
 * Like DirectionNode$AjcClosure17, it serves setExpression with the same three slots, but it calls
 * setExpression_aroundBody18 instead of setExpression_aroundBody16.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody18, the inner advice layer of setExpression, when ProgramEntitiesChangeAspect proceeds.
 */
public class DirectionNode$AjcClosure19 extends AroundClosure {

    public DirectionNode$AjcClosure19(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Same layout as closure 17: node, expression branch, then join point.
        DirectionNode.setExpression_aroundBody18((DirectionNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
