/*
 * Replays one stored createAndInsertMoveNode call when run is called, so the around advice
 * controls when the body executes.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createAndInsertMoveNode_aroundBody0, the body of createAndInsertMoveNode, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure1 extends AroundClosure {

	public StructureTab$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Only the tab and the join point are stored, as the method takes no arguments of its own;
		// null is returned since the body gives no value.
		StructureTab.createAndInsertMoveNode_aroundBody0((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
