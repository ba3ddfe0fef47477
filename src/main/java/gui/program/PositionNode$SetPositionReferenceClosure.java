/*
 * Defers setPositionReference until ProgramUndoRedoAspect runs it; run casts state back to node,
 * new position and join point and calls setPositionReferenceBody, which swaps the object.
 */
package gui.program;

import com.ur.polyscope.move.Position;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class PositionNode$SetPositionReferenceClosure extends AroundClosure {
  public PositionNode$SetPositionReferenceClosure(Object[] _args) {
    super(_args);
  }
  
  public Object run(Object[] _args) {
    Object[] state = super.state;
    PositionNode.setPositionReferenceBody(((PositionNode) state[0]),((Position) state[1]),((JoinPoint)state[2]));
    return null;
  }
}
