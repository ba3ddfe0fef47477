/*
 * Holds a change of the shared-blend-parameter flag until the aspect runs it; run unboxes the
 * boolean from state and calls setUseSharedBlendParameterBody, which then clamps the radius.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetUseSharedBlendParameterClosure extends AroundClosure {
  public PositionNode$SetUseSharedBlendParameterClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setUseSharedBlendParameterBody(((PositionNode) state[0]),Conversions.booleanValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
