/*
 * Resumes setInstallationFileName for the advice with the root node, the file name string and the
 * join point read from the closure state.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setInstallationFileName_aroundBody4, the body of setInstallationFileName, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramRootNode$AjcClosure5 extends AroundClosure {

    public ProgramRootNode$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // A null name in slot 1 passes through the String cast unchanged, and null is returned to
        // the advice.
        ProgramRootNode.setInstallationFileName_aroundBody4((ProgramRootNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
