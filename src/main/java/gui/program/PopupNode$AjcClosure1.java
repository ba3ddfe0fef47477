/*
 * Resumes setType for the advice by passing the popup node, the MessageDialogType and the join
 * point held in the closure state to the static body.
 */
package gui.program;

import com.ur.swing.dialog.MessageDialogType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody0, the body of setType, when ProgramUndoRedoAspect proceeds.
 */
public class PopupNode$AjcClosure1 extends AroundClosure {

	public PopupNode$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// The slot order is node, dialog type, join point. run's args parameter is not read, and
		// null goes back to the advice.
		PopupNode.setType_aroundBody0((PopupNode) state[0], (MessageDialogType) state[1], (JoinPoint) state[2]);
		return null;
	}
}
