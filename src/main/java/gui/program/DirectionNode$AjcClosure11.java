/*
 * Holds a node, a boxed boolean and the join point, then unboxes the flag and calls the static
 * body of setStopAtDistance with all three.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setStopAtDistance_aroundBody10, the body of setStopAtDistance, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure11 extends AroundClosure {

    public DirectionNode$AjcClosure11(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Conversions.booleanValue turns the boxed Boolean in slot 1 back into the primitive the
        // body expects.
        DirectionNode.setStopAtDistance_aroundBody10((DirectionNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
