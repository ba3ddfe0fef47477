/*
 * Keeps the node, the IfNode.Type and the join point, and calls the static setType body on
 * proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody0, the body of setType, when ProgramUndoRedoAspect proceeds.
 */
public class IfNode$AjcClosure1 extends AroundClosure {

	public IfNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Slot 1 is cast to the nested IfNode.Type.
		IfNode.setType_aroundBody0((IfNode) state[0], (IfNode.Type) state[1], (JoinPoint) state[2]);
		return null;
	}
}
