/*
 * Resumes an intercepted setSuppressedNode call, replaying the ProgramNode captured for that
 * SuppressedNode.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setSuppressedNode_aroundBody0, the body of setSuppressedNode, when ProgramUndoRedoAspect proceeds.
 */
public class SuppressedNode$AjcClosure1 extends AroundClosure {

    public SuppressedNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slots are the SuppressedNode, the ProgramNode argument and the join point; null is
        // returned for the void body.
        SuppressedNode.setSuppressedNode_aroundBody0((SuppressedNode) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
