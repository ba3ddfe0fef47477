/*
 * Replays one stored moveSelectedNodeDown call when run is called, so the around advice controls
 * when the move happens.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs moveSelectedNodeDown_aroundBody16, the body of moveSelectedNodeDown, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure17 extends AroundClosure {

	public StructureTab$AjcClosure17(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Only the tab and the join point are stored, because the method takes no arguments of its
		// own; run returns null.
		StructureTab.moveSelectedNodeDown_aroundBody16((StructureTab) state[0], (JoinPoint) state[1]);
		return null;
	}
}
