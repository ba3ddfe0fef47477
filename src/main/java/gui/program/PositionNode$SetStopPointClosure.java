/*
 * Carries a stop-point change through the undo/redo aspect; run unboxes the saved boolean and
 * calls setStopPointBody, which may also clamp the node's blend radius.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetStopPointClosure extends AroundClosure {
  public PositionNode$SetStopPointClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setStopPointBody(((PositionNode) state[0]),Conversions.booleanValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
