/*
 * Closure for the intercepted setJointSpeed: the aspect triggers run, which converts the boxed
 * speed in state back to a double and calls setJointSpeedBody on the saved node.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetJointSpeedClosure extends AroundClosure {
  public PositionNode$SetJointSpeedClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setJointSpeedBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
