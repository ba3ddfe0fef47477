/*
 * Resumes an intercepted keep-synchronized-with-disk change on a SubProgramNode, replaying the
 * boolean captured at the call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setKeepSynchronizedWithDisk_aroundBody12, the body of setKeepSynchronizedWithDisk, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure13 extends AroundClosure {

    /**
     * Stores the node, the boxed flag and the join point in that order, and run reads them back
     * from this.state.
     */
    public SubProgramNode$AjcClosure13(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        SubProgramNode.setKeepSynchronizedWithDisk_aroundBody12((SubProgramNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
