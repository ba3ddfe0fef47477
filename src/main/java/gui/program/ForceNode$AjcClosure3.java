/*
 * Keeps the node, the ForceType and the join point, and calls the static setForceType body with
 * them on proceed.
 */
package gui.program;

import com.ur.polyscope.viewfacade.program.ForceType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setForceType_aroundBody2, the body of setForceType, when ProgramUndoRedoAspect proceeds.
 */
public class ForceNode$AjcClosure3 extends AroundClosure {

	public ForceNode$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to ForceType, the type of the setForceType parameter.
		ForceNode.setForceType_aroundBody2((ForceNode) state[0], (ForceType) state[1], (JoinPoint) state[2]);
		return null;
	}
}
