/*
 * Keeps the waypoint node, a Point3d and the join point, and calls the static
 * setRelativeFromToolPosition body with them on proceed.
 */
package gui.program;

import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setRelativeFromToolPosition_aroundBody6, the body of setRelativeFromToolPosition, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure7 extends AroundClosure {

    public G3WaypointNode$AjcClosure7(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Same slot layout as closure 9, but it runs setRelativeFromToolPosition.
        G3WaypointNode.setRelativeFromToolPosition_aroundBody6((G3WaypointNode) state[0], (Point3d) state[1], (JoinPoint) state[2]);
        return null;
    }
}
