/*
 * Keeps the node, a boxed distance and the join point, and runs the static setMaxDistance body
 * with them when the advice proceeds.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setMaxDistance_aroundBody14, the body of setMaxDistance, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure15 extends AroundClosure {

    public DirectionNode$AjcClosure15(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 holds the distance boxed as an Object; Conversions.doubleValue yields the
        // primitive, so a boxed 0.25 arrives as 0.25.
        DirectionNode.setMaxDistance_aroundBody14((DirectionNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
