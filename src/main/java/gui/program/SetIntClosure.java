/*
 * Defers a setInt call until the undo/redo aspect proceeds: run reads model, key, boxed value and
 * join point from state slots 0 to 3, unboxes the value with Conversions, and returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("serial")

public class SetIntClosure extends AroundClosure {
    public SetIntClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
		Object[] state = this.state;
		TypedProgramNodeModel.setIntBody((TypedProgramNodeModel) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
