/*
 * Holds the arguments of one intercepted annotatedCloseView call and runs that method's body with
 * them when the surrounding advice proceeds.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs annotatedCloseView_aroundBody2, the body of annotatedCloseView, when ProgramUndoRedoAspect proceeds.
 */
public class ContributableProgramNodePanel$AjcClosure3 extends AroundClosure {

    public ContributableProgramNodePanel$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 0 holds the panel and slot 1 the join point; the body returns nothing, so run
        // returns null.
        ContributableProgramNodePanel.annotatedCloseView_aroundBody2((ContributableProgramNodePanel) state[0], (JoinPoint) state[1]);
        return null;
    }
}
