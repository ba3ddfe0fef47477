/*
 * Lets the undo-redo aspect run G3EntityFactoryImpl.doCreateWaypointNodeImpl with the factory,
 * name and join point from indices 0 to 2, and returns the created node as the closure's result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class G3EntityFactoryImpl$CreateWaypointClosure extends AroundClosure {
    public G3EntityFactoryImpl$CreateWaypointClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return G3EntityFactoryImpl.doCreateWaypointNodeImpl((G3EntityFactoryImpl) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
