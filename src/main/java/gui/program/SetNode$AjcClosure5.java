/*
 * Resumes an intercepted SetNode change of digital output and type, replaying the saved pin and
 * type.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDigitalOutputAndType_aroundBody4, the body of setDigitalOutputAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure5 extends AroundClosure {

	public SetNode$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// This state has four slots: node, pin, type, and then the join point last.
		SetNode.setDigitalOutputAndType_aroundBody4((SetNode) state[0], (Pin) state[1], (SetNode.Type) state[2], (JoinPoint) state[3]);
		return null;
	}
}
