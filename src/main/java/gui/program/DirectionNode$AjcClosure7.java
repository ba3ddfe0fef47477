/*
 * Keeps the node, the ExpressionBranchNode and the join point, and calls the static body of
 * setExpressionAndStopAtExpression when the advice proceeds.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpressionAndStopAtExpression_aroundBody6, the body of setExpressionAndStopAtExpression, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure7 extends AroundClosure {

    public DirectionNode$AjcClosure7(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The expression in slot 1 is passed by reference after the cast; the join point always
        // sits in the last slot.
        DirectionNode.setExpressionAndStopAtExpression_aroundBody6((DirectionNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
