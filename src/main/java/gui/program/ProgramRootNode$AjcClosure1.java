/*
 * Reads only the root node and the join point from the closure state, because initRootNode takes
 * no arguments, and returns null after the body runs.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs initRootNode_aroundBody0, the body of initRootNode, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramRootNode$AjcClosure1 extends AroundClosure {

    public ProgramRootNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 0 must be a ProgramRootNode and slot 1 the join point, or the casts throw
        // ClassCastException.
        ProgramRootNode.initRootNode_aroundBody0((ProgramRootNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
