/*
 * Replays one stored createWaypointNode call when run is called and passes the created result back
 * to the around advice.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createWaypointNode_aroundBody6, the body of createWaypointNode, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure7 extends AroundClosure {

	public StructureTab$AjcClosure7(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The result is returned without conversion; the state holds the tab at index 0 and the
		// join point at 1.
		return StructureTab.createWaypointNode_aroundBody6((StructureTab) state[0], (JoinPoint) state[1]);
	}
}
