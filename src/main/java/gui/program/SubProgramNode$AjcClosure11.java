/*
 * Resumes an intercepted keep-hidden change on a SubProgramNode with the flag saved at the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setKeepHidden_aroundBody10, the body of setKeepHidden, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure11 extends AroundClosure {

    public SubProgramNode$AjcClosure11(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The flag sits boxed in slot 1 and is unboxed by Conversions.booleanValue; run's own args
        // are ignored.
        SubProgramNode.setKeepHidden_aroundBody10((SubProgramNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
