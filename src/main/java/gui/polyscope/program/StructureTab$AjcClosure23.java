/*
 * Replays one stored createStackNodeWithVariable call when run is called and hands its result back
 * to the around advice.
 */
package gui.polyscope.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createStackNodeWithVariable_aroundBody22, the body of createStackNodeWithVariable, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure23 extends AroundClosure {

	public StructureTab$AjcClosure23(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The result passes straight through, with no conversion; the state holds only the tab and
		// the join point.
		return StructureTab.createStackNodeWithVariable_aroundBody22((StructureTab) state[0], (JoinPoint) state[1]);
	}
}
