/*
 * Deferred call behind PositionNode.setCartesianAcceleration: when the aspect runs it, run reads
 * the node, the boxed double and the join point saved in state and calls
 * setCartesianAccelerationBody.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetCartesianAccelerationClosure extends AroundClosure {
  public PositionNode$SetCartesianAccelerationClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setCartesianAccelerationBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
