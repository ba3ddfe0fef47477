/*
 * Resumes an intercepted setAnalogOutputAndType call on a SetNode with the pin saved at the call.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAnalogOutputAndType_aroundBody8, the body of setAnalogOutputAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure9 extends AroundClosure {

	public SetNode$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Only the pin travels in the state here, with no type slot; null stands for the void
		// result.
		SetNode.setAnalogOutputAndType_aroundBody8((SetNode) state[0], (Pin) state[1], (JoinPoint) state[2]);
		return null;
	}
}
