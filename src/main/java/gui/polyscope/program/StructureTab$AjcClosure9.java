/*
 * Replays one stored pasteButtonActionPerformed call when run is called, so the around advice
 * controls when the paste happens.
 */
package gui.polyscope.program;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs pasteButtonActionPerformed_aroundBody8, the body of pasteButtonActionPerformed, when ProgramUndoRedoAspect proceeds.
 */
public class StructureTab$AjcClosure9 extends AroundClosure {

	public StructureTab$AjcClosure9(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// State holds the tab, the button's ActionEvent and the join point at indexes 0 to 2; run
		// returns null since the handler gives no value.
		StructureTab.pasteButtonActionPerformed_aroundBody8((StructureTab) state[0], (ActionEvent) state[1], (JoinPoint) state[2]);
		return null;
	}
}
