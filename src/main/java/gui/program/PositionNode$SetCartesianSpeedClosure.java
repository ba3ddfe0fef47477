/*
 * Lets the undo/redo aspect perform a Cartesian speed change later: run takes the node, the boxed
 * speed and the join point from the captured state and calls setCartesianSpeedBody.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetCartesianSpeedClosure extends AroundClosure {
  public PositionNode$SetCartesianSpeedClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setCartesianSpeedBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
