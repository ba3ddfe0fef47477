/*
 * Around-closure for linkTo that stores the waypoint, the PositionReference and the JoinPoint, in
 * that order; run ignores its arguments, calls WaypointNode.applyLinkTo and returns null.
 */
package gui.program;

import com.ur.polyscope.move.PositionReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$LinkToClosure extends AroundClosure {
    public WaypointNode$LinkToClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applyLinkTo(
                (WaypointNode)state[0], (PositionReference)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
