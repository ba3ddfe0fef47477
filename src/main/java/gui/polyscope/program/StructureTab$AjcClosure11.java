/*
 * Replays one stored suppressNode call when run is called, so the around advice controls when the
 * node is suppressed.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs suppressNode_aroundBody10, the body of suppressNode, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure11 extends AroundClosure {

	public StructureTab$AjcClosure11(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State holds the tab, the node and the join point at indexes 0 to 2; run's own args are
		// not read.
		StructureTab.suppressNode_aroundBody10((StructureTab) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
		return null;
	}
}
