/*
 * Defers a setObject call until the aspect proceeds; run hands state slot 2 on as a plain Object,
 * with no cast or unboxing, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class SetObjectClosure extends AroundClosure {
  public SetObjectClosure(Object[] args) { super(args); }
  public Object run(Object[] args) {
    Object[] state = this.state;
    TypedProgramNodeModel.setObjectBody((TypedProgramNodeModel) state[0], (String)state[1], state[2], (JoinPoint) state[3]);
    return null;
  }
}
