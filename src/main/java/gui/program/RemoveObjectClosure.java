/*
 * Packages a pending removeObject call for the undo/redo aspect: run ignores its argument, unpacks
 * model, key and join point from the captured state, and returns the boxed removal result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("serial")
public class RemoveObjectClosure extends AroundClosure {
  public RemoveObjectClosure(Object[] args) { super(args); }
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(TypedProgramNodeModel.removeObjectBody((TypedProgramNodeModel) state[0], (String) state[1], (JoinPoint) state[2]));
  }
}
