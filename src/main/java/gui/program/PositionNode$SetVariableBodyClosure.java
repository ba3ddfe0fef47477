/*
 * Inner layer of setVariable: ProgramUndoRedoAspect runs this closure, whose run casts state back
 * to node, variable and join point and calls setVariableBody.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PositionNode$SetVariableBodyClosure extends AroundClosure {
  public PositionNode$SetVariableBodyClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setVariableBody(((PositionNode) state[0]),((Variable) state[1]),((JoinPoint)state[2]));
    return null;
  }
}
