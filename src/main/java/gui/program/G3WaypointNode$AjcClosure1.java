/*
 * Keeps the waypoint node, a Position and the join point, and calls the static
 * setRelativeFromPosition body with them when the advice proceeds.
 */
package gui.program;

import com.ur.polyscope.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setRelativeFromPosition_aroundBody0, the body of setRelativeFromPosition, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure1 extends AroundClosure {

    public G3WaypointNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to Position; the void body yields null as the result.
        G3WaypointNode.setRelativeFromPosition_aroundBody0((G3WaypointNode) state[0], (Position) state[1], (JoinPoint) state[2]);
        return null;
    }
}
