/*
 * Keeps the waypoint node, a PositionReference and the join point, and calls the static
 * setPositionReferences body with them on proceed.
 */
package gui.program;

import com.ur.polyscope.move.PositionReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setPositionReferences_aroundBody10, the body of setPositionReferences, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure11 extends AroundClosure {

    public G3WaypointNode$AjcClosure11(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 must hold a PositionReference, or the cast throws ClassCastException here.
        G3WaypointNode.setPositionReferences_aroundBody10((G3WaypointNode) state[0], (PositionReference) state[1], (JoinPoint) state[2]);
        return null;
    }
}
