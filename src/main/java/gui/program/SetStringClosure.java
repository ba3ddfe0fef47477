/*
 * Defers a setString call until the aspect proceeds; run casts state slots 0 to 3 back to model,
 * key, string and join point, and returns null because the setter is void.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("serial")
public class SetStringClosure extends AroundClosure {
    public SetStringClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = this.state;
      TypedProgramNodeModel.setStringBody((TypedProgramNodeModel) state[0], (String)state[1], (String)state[2], (JoinPoint) state[3]);
      return null;
    }
}
