/*
 * Outer around-closure for setPosition that stores the waypoint, the Position and the JoinPoint;
 * run ignores its arguments, calls WaypointNode.applySetPositionAspect and returns null.
 */
package gui.program;

import com.ur.polyscope.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$SetPositionClosure extends AroundClosure {
    public WaypointNode$SetPositionClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applySetPositionAspect(
                (WaypointNode)state[0], (Position)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
