/*
 * Hands the packed action, event and join point to the action's static body when the advice
 * proceeds, and returns null.
 */
package com.ur.view.action.programnode;

import java.awt.event.ActionEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs actionPerformed_aroundBody0, the body of actionPerformed, when ProgramUndoRedoAspect proceeds.
 */
public class AbstractAddNodeAction$AjcClosure1 extends AroundClosure {

    public AbstractAddNodeAction$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Each element is cast by its position, so the state must be packed as action, event, join
        // point.
        AbstractAddNodeAction.actionPerformed_aroundBody0((AbstractAddNodeAction) state[0], (ActionEvent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
