/*
 * Resumes setOutputExpressionAndType for the advice with the set node, the Pin and the join point
 * read from the closure state, then returns null.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setOutputExpressionAndType_aroundBody12, the body of setOutputExpressionAndType, when ProgramUndoRedoAspect proceeds.
 */
public class SetNode$AjcClosure13 extends AroundClosure {

	public SetNode$AjcClosure13(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is node, Pin, join point. A differently packed array makes the casts
		// throw ClassCastException.
		SetNode.setOutputExpressionAndType_aroundBody12((SetNode) state[0], (Pin) state[1], (JoinPoint) state[2]);
		return null;
	}
}
