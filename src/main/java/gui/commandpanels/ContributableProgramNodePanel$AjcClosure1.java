/*
 * Holds the arguments of one intercepted annotatedOpenView call and runs that method's body with
 * them when the surrounding advice proceeds.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs annotatedOpenView_aroundBody0, the body of annotatedOpenView, when ProgramUndoRedoAspect proceeds.
 */
public class ContributableProgramNodePanel$AjcClosure1 extends AroundClosure {

    public ContributableProgramNodePanel$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The body returns a primitive boolean, which Conversions boxes because run has to return
        // an Object.
        return Conversions.booleanObject(ContributableProgramNodePanel.annotatedOpenView_aroundBody0((ContributableProgramNodePanel) state[0], (JoinPoint) state[1]));
    }
}
