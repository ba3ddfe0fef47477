/*
 * Holds a joint-acceleration update until ProgramUndoRedoAspect runs it; run unboxes the saved
 * double with Conversions and passes node, value and join point to setJointAccelerationBody.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetJointAccelerationClosure extends AroundClosure {
  public PositionNode$SetJointAccelerationClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setJointAccelerationBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
