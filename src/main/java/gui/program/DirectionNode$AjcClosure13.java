/*
 * Holds the node, the new stop-at-expression flag and the join point, and calls the static
 * setStopAtExpression body with them on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setStopAtExpression_aroundBody12, the body of setStopAtExpression, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure13 extends AroundClosure {

    public DirectionNode$AjcClosure13(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The flag travels as an Object in the state array, so it is unboxed here; slot 0 must
        // hold a DirectionNode or the cast throws.
        DirectionNode.setStopAtExpression_aroundBody12((DirectionNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
