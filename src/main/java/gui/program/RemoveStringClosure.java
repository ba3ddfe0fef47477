/*
 * Packages a pending removeString call for the undo/redo aspect: run ignores its argument, reads
 * model, key and join point from state slots 0 to 2, and returns the boxed removal result.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("serial")
public class RemoveStringClosure extends AroundClosure {
  public RemoveStringClosure(Object[] args) { super(args); }
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(TypedProgramNodeModel.removeStringBody((TypedProgramNodeModel) state[0], (String) state[1], (JoinPoint) state[2]));
  }
}
