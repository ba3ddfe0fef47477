/*
 * Keeps the node, a boxed distance and the join point, and calls the static body of
 * setMaxDistanceAndStopAtDistance with them on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setMaxDistanceAndStopAtDistance_aroundBody4, the body of setMaxDistanceAndStopAtDistance, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure5 extends AroundClosure {

    public DirectionNode$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Conversions.doubleValue unboxes slot 1, so the body receives a primitive double rather
        // than the Object held in the state array.
        DirectionNode.setMaxDistanceAndStopAtDistance_aroundBody4((DirectionNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
