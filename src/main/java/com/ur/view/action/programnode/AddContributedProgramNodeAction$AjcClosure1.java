/*
 * Keeps the state of one createType call on a contributed-node action so the around advice can go
 * on with the body. state[0] is the action and state[1] the join point; run ignores its args
 * parameter.
 */
package com.ur.view.action.programnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createType_aroundBody0, the body of createType, when ProgramUndoRedoAspect proceeds.
 */
public class AddContributedProgramNodeAction$AjcClosure1 extends AroundClosure {

    public AddContributedProgramNodeAction$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The body's result is returned unchanged.
        return AddContributedProgramNodeAction.createType_aroundBody0((AddContributedProgramNodeAction) state[0], (JoinPoint) state[1]);
    }
}
