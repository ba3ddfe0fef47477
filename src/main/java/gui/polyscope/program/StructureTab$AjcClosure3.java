/*
 * Replays one stored createMoveNode call when run is called and passes the created result back to
 * the around advice.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createMoveNode_aroundBody2, the body of createMoveNode, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure3 extends AroundClosure {

	public StructureTab$AjcClosure3(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The result is returned without conversion; the state holds the tab at index 0 and the
		// join point at 1.
		return StructureTab.createMoveNode_aroundBody2((StructureTab) state[0], (JoinPoint) state[1]);
	}
}
