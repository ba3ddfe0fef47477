/*
 * Resumes an intercepted comment text change on a SuppressedNode with the string saved at the
 * call.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setCommentString_aroundBody2, the body of setCommentString, when ProgramUndoRedoAspect proceeds.
 */
public class SuppressedNode$AjcClosure3 extends AroundClosure {

    public SuppressedNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Reads the string from slot 1 of this.state rather than from run's args.
        SuppressedNode.setCommentString_aroundBody2((SuppressedNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
