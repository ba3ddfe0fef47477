/*
 * Keeps the node, the chosen ForceType and the join point, and calls the static
 * setForceTypeAndAdjustValues body with them on proceed.
 */
package gui.program;

import com.ur.polyscope.viewfacade.program.ForceType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setForceTypeAndAdjustValues_aroundBody0, the body of setForceTypeAndAdjustValues, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure1 extends AroundClosure {

	public ForceNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to ForceType; the body's void result is reported to proceed as null.
		ForceNode.setForceTypeAndAdjustValues_aroundBody0((ForceNode) state[0], (ForceType) state[1], (JoinPoint) state[2]);
		return null;
	}
}
