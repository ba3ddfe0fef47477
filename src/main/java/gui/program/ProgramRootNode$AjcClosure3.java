/*
 * Resumes substituteReferenceWithProgramChange for the advice. It passes the root node, two
 * Reference values and the join point from four state slots to the static body.
 */
package gui.program;

import com.ur.reference.Reference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs substituteReferenceWithProgramChange_aroundBody2, the body of substituteReferenceWithProgramChange, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramRootNode$AjcClosure3 extends AroundClosure {

    public ProgramRootNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The two references keep their packed order, slot 1 then slot 2, and the join point sits
        // last in slot 3. Swapping the first two would swap the body's arguments without any cast
        // failing.
        ProgramRootNode.substituteReferenceWithProgramChange_aroundBody2((ProgramRootNode) state[0], (Reference) state[1], (Reference) state[2], (JoinPoint) state[3]);
        return null;
    }
}
