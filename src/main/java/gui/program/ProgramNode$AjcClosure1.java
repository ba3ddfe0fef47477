/*
 * Resumes setUnregisterProgramReferencesOnDelete for the advice. The program node, the boxed flag
 * and the join point are read from the state array passed to the constructor.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setUnregisterProgramReferencesOnDelete_aroundBody0, the body of setUnregisterProgramReferencesOnDelete, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramNode$AjcClosure1 extends AroundClosure {

    public ProgramNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 1 to a primitive boolean. run ignores its own
        // args, so the packed array alone decides what the body receives.
        ProgramNode.setUnregisterProgramReferencesOnDelete_aroundBody0((ProgramNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
