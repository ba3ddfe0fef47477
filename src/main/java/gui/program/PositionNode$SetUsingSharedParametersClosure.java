/*
 * Defers turning shared speed and acceleration parameters on or off; run unboxes the boolean saved
 * in state and calls setUsingSharedParametersBody with the saved node and join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetUsingSharedParametersClosure extends AroundClosure {
  public PositionNode$SetUsingSharedParametersClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setUsingSharedParametersBody(((PositionNode) state[0]),Conversions.booleanValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
