/*
 * Replays one stored cutToClipboard call when run is called, so the around advice controls when
 * the cut happens.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs cutToClipboard_aroundBody12, the body of cutToClipboard, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure13 extends AroundClosure {

	public StructureTab$AjcClosure13(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The tab, the node and the join point come from state by index; the body gives no value,
		// so run returns null.
		StructureTab.cutToClipboard_aroundBody12((StructureTab) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
