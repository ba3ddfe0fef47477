/*
 * Defers the next-motion-time change until the aspect runs it: run rebuilds the double from state
 * and calls setNextMotionTimeBody with the saved node and join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetNextMotionTimeClosure extends AroundClosure {
  public PositionNode$SetNextMotionTimeClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setNextMotionTimeBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
