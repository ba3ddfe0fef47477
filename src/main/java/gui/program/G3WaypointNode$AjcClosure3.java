/*
 * Keeps only the waypoint node and the join point, and calls the static clonePositionReferences
 * body on proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs clonePositionReferences_aroundBody2, the body of clonePositionReferences, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure3 extends AroundClosure {

    public G3WaypointNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Two slots only, because clonePositionReferences takes no argument.
        G3WaypointNode.clonePositionReferences_aroundBody2((G3WaypointNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
