/*
 * Resumes an intercepted adjust of a SubProgramNode against the ProgramRootNode passed at the
 * call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs adjust_aroundBody18, the body of adjust, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure19 extends AroundClosure {

    public SubProgramNode$AjcClosure19(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is the root node; the result is null because the body returns nothing.
        SubProgramNode.adjust_aroundBody18((SubProgramNode) state[0], (ProgramRootNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
