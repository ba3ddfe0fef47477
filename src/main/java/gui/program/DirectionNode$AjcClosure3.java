/*
 * Serves setVariable like DirectionNode$AjcClosure1, with the same node, variable and join point
 * slots, but calls setVariable_aroundBody2 instead.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariable_aroundBody2, the inner advice layer of setVariable, when ProgramEntitiesChangeAspect proceeds.
 */
public class DirectionNode$AjcClosure3 extends AroundClosure {

    public DirectionNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to ProgramVariable, matching the setVariable parameter.
        DirectionNode.setVariable_aroundBody2((DirectionNode) state[0], (ProgramVariable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
