/*
 * Replays one stored createAndInsertWaypoint call when run is called, so the around advice
 * controls when the body executes.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createAndInsertWaypoint_aroundBody4, the body of createAndInsertWaypoint, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure5 extends AroundClosure {

	public StructureTab$AjcClosure5(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The state holds only the tab and the join point, as the method takes no arguments; run
		// returns null.
		StructureTab.createAndInsertWaypoint_aroundBody4((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
