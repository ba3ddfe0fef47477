/*
 * Wraps a pending blend-radius change for ProgramUndoRedoAspect: state holds the node, the boxed
 * radius and the join point, and run unboxes them into setBlendRadiusBody and ignores its own
 * arguments.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class PositionNode$SetBlendRadiusClosure extends AroundClosure {
  public PositionNode$SetBlendRadiusClosure(Object[] _args) {
    super(_args);
  }
  
  /**
   * Always returns null because the wrapped setter is void.
   */
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setBlendRadiusBody(((PositionNode) state[0]),Conversions.doubleValue(state[1]),((JoinPoint)state[2]));
    return null;
  }
}
