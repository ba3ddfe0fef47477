/*
 * Captures a kinematic-flags change for the undo/redo aspect; run unboxes the int kept in state
 * and hands it, with node and join point, to setKinematicFlagsBody.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetKinematicFlagsClosure extends AroundClosure {
  public PositionNode$SetKinematicFlagsClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setKinematicFlagsBody(((PositionNode) state[0]),Conversions.intValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
