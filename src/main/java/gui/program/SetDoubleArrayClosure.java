/*
 * Defers a setDoubleArray call until the aspect proceeds; run casts state slots 0 to 3 back to
 * model, key, array and join point, and returns null because the setter is void.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class SetDoubleArrayClosure extends AroundClosure {
  public SetDoubleArrayClosure(Object[] args) { super(args); }
  public Object run(Object[] args) {
    Object[] state = this.state;
    TypedProgramNodeModel.setDoubleArrayBody((TypedProgramNodeModel) state[0], (String)state[1], (double[])state[2], (JoinPoint) state[3]);
    return null;
  }
}
