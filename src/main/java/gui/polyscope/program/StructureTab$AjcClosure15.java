/*
 * Replays one stored moveSelectedNodeUp call when run is called, so the around advice controls
 * when the move happens.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs moveSelectedNodeUp_aroundBody14, the body of moveSelectedNodeUp, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure15 extends AroundClosure {

	public StructureTab$AjcClosure15(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Only the tab and the join point are stored, because the method works on the current
		// selection and takes no arguments.
		StructureTab.moveSelectedNodeUp_aroundBody14((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
