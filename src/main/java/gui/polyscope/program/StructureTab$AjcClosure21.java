/*
 * Replays one stored createAssignmentNodeWithVariable call when run is called and hands its result
 * back to the around advice.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createAssignmentNodeWithVariable_aroundBody20, the body of createAssignmentNodeWithVariable, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure21 extends AroundClosure {

	public StructureTab$AjcClosure21(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The body's result is returned as it is, with no conversion, and the state holds only the
		// tab and the join point.
		return StructureTab.createAssignmentNodeWithVariable_aroundBody20((StructureTab) state[0], (JoinPoint) state[1]);
	}
}
