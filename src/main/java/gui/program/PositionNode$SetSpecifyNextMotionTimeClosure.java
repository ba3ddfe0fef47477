/*
 * Wraps the switch that turns a specified next-motion time on or off; run unboxes the boolean kept
 * in state and calls setSpecifyNextMotionTimeBody on the saved node.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetSpecifyNextMotionTimeClosure extends AroundClosure {
  public PositionNode$SetSpecifyNextMotionTimeClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setSpecifyNextMotionTimeBody(((PositionNode) state[0]),Conversions.booleanValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
