/*
 * Keeps the waypoint node, a Pose6d and the join point, and calls the static
 * setWaypointPoseInFeatureCoordinates body with them on proceed.
 */
package gui.program;

import com.ur.monitor.model.Pose6d;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setWaypointPoseInFeatureCoordinates_aroundBody12, the body of setWaypointPoseInFeatureCoordinates, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure13 extends AroundClosure {

    public G3WaypointNode$AjcClosure13(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The pose in slot 1 is cast to Pose6d and passed through as the same reference.
        G3WaypointNode.setWaypointPoseInFeatureCoordinates_aroundBody12((G3WaypointNode) state[0], (Pose6d) state[1], (JoinPoint) state[2]);
        return null;
    }
}
