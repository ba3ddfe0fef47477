/*
 * Outer layer of setVariable, run by ProgramEntitiesChangeAspect; run calls setVariableWithUndo,
 * which then wraps the actual change in a second, undo/redo closure.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PositionNode$SetVariableEntitiesClosure extends AroundClosure {
  public PositionNode$SetVariableEntitiesClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setVariableWithUndo(((PositionNode) state[0]),((Variable) state[1]),((JoinPoint)state[2]));
    return null;
  }
}
