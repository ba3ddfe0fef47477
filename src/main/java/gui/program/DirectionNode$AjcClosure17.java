/*
 * Keeps the node, the new ExpressionBranchNode and the join point, and passes them to the static
 * setExpression body on proceed.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody16, the body of setExpression, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure17 extends AroundClosure {

    public DirectionNode$AjcClosure17(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to ExpressionBranchNode; any other type in that slot throws
        // ClassCastException here, before the body runs.
        DirectionNode.setExpression_aroundBody16((DirectionNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
