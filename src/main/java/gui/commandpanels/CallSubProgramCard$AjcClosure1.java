/*
 * Holds the arguments of one intercepted call to the combo box action handler of
 * CallSubProgramCard, and runs that handler's body with them when the surrounding advice proceeds.
 */
package gui.commandpanels;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs variableSelectorComboBoxActionPerformed_aroundBody0, the body of variableSelectorComboBoxActionPerformed, when ProgramUndoRedoAspect proceeds.
 */
public class CallSubProgramCard$AjcClosure1 extends AroundClosure {

	public CallSubProgramCard$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The arguments passed to run are not used; the call reads the array given to the
		// constructor, with the card in slot 0, the event in slot 1 and the join point in slot 2.
		CallSubProgramCard.variableSelectorComboBoxActionPerformed_aroundBody0((CallSubProgramCard) state[0], (java.awt.event.ActionEvent) state[1], (JoinPoint) state[2]);
		return null;
	}
}
