/*
 * Around-closure used by setNameInCompoundChange that stores the waypoint, the new name and the
 * JoinPoint; run calls WaypointNode.applyNameChangeAspect with them and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaypointNode$NameChangeClosure extends AroundClosure {
    public WaypointNode$NameChangeClosure(Object[] state) {
        super(state);
    }
    
    public Object run(Object[] paramsArr) {
        Object[] state = this.state;
        WaypointNode.applyNameChangeAspect(
                (WaypointNode)state[0], (String)state[1], (JoinPoint)state[2]
        );
        return null;
    }
}
