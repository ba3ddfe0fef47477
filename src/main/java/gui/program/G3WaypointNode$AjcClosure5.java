/*
 * Keeps the waypoint node, a JointPositionVector and the join point, and calls the static
 * setRelativeFromJointPositionVector body with them when the advice proceeds.
 */
package gui.program;

import com.ur.monitor.model.JointPositionVector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setRelativeFromJointPositionVector_aroundBody4, the body of setRelativeFromJointPositionVector, when ProgramUndoRedoAspect proceeds.
 */
public class G3WaypointNode$AjcClosure5 extends AroundClosure {

    public G3WaypointNode$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to JointPositionVector; slot 0 must be a G3WaypointNode.
        G3WaypointNode.setRelativeFromJointPositionVector_aroundBody4((G3WaypointNode) state[0], (JointPositionVector) state[1], (JoinPoint) state[2]);
        return null;
    }
}
