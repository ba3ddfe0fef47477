/*
 * Keeps the state of one createType call so the around advice can carry on with the body: state[0]
 * is the action and state[1] the join point. The args parameter of run is ignored.
 */
package com.ur.view.action.programnode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createType_aroundBody0, the body of createType, when ProgramUndoRedoAspect proceeds.
 */
public class AddAssignmentNodeAction$AjcClosure1 extends AroundClosure {

    public AddAssignmentNodeAction$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The body's result is handed back to the advice unchanged.
        return AddAssignmentNodeAction.createType_aroundBody0((AddAssignmentNodeAction) state[0], (JoinPoint) state[1]);
    }
}
