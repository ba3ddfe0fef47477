/*
 * Innermost around-closure of the rename path that stores the waypoint, the new name and the
 * JoinPoint; run ignores its arguments, calls WaypointNode.applyNameChange and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$NameChangeBodyClosure extends AroundClosure {
    public WaypointNode$NameChangeBodyClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applyNameChange(
                (WaypointNode)state[0], (String)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
