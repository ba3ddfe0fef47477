/*
 * AspectJ around closure that unpacks its stored node, boolean flag and join point by index and
 * runs the body of ThreadNode.setTrackProgramExecution, returning null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ThreadNode$AjcClosure7 extends AroundClosure {
    public ThreadNode$AjcClosure7(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        ThreadNode.setTrackProgramExecution_aroundBody6((ThreadNode)state[0], Conversions.booleanValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
