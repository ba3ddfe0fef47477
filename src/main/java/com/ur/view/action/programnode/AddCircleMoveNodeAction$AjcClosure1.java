/*
 * Keeps the state of one createCircleMoveNode call so the around advice can go on with the body.
 * state[0] is the action and state[1] the join point; run reads this captured state, not its args
 * parameter.
 */
package com.ur.view.action.programnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createCircleMoveNode_aroundBody0, the body of createCircleMoveNode, when ProgramUndoRedoAspect proceeds.
 */
public class AddCircleMoveNodeAction$AjcClosure1 extends AroundClosure {

    public AddCircleMoveNodeAction$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The body's result is returned to the advice as it is.
        return AddCircleMoveNodeAction.createCircleMoveNode_aroundBody0((AddCircleMoveNodeAction) state[0], (JoinPoint) state[1]);
    }
}
