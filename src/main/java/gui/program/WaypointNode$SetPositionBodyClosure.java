/*
 * Inner around-closure of the setPosition path that stores the waypoint, the Position and the
 * JoinPoint; run ignores its arguments, calls WaypointNode.applySetPosition and returns null.
 */
package gui.program;

import com.ur.polyscope.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$SetPositionBodyClosure extends AroundClosure {
    public WaypointNode$SetPositionBodyClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applySetPosition(
                (WaypointNode)state[0], (Position)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
