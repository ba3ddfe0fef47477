/*
 * Outer around-closure for setName that stores the waypoint, the new name and the JoinPoint; run
 * ignores its arguments, calls WaypointNode.applySetName and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$SetNameClosure extends AroundClosure {
    public WaypointNode$SetNameClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applySetName(
                (WaypointNode)state[0], (String)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
