/*
 * Replays one stored copyToClipboard call when run is called, so the around advice controls when
 * the copy happens.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs copyToClipboard_aroundBody18, the body of copyToClipboard, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure19 extends AroundClosure {

	public StructureTab$AjcClosure19(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State holds the tab, the node and the join point at indexes 0 to 2; run returns null
		// since the body gives no value.
		StructureTab.copyToClipboard_aroundBody18((StructureTab) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
