/*
 * Keeps the waypoint node, a Point3d and the join point, and calls the static
 * setRelativeFromToolAxisAngle body with them on proceed.
 */
package gui.program;

import javax.vecmath.Point3d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setRelativeFromToolAxisAngle_aroundBody8, the body of setRelativeFromToolAxisAngle, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure9 extends AroundClosure {

    public G3WaypointNode$AjcClosure9(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to Point3d, the same type closure 7 uses.
        G3WaypointNode.setRelativeFromToolAxisAngle_aroundBody8((G3WaypointNode) state[0], (Point3d) state[1], (JoinPoint) state[2]);
        return null;
    }
}
