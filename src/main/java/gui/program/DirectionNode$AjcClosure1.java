/*
 * Keeps the captured node, new ProgramVariable and join point, then replays them into the static
 * body of setVariable when the advice proceeds.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariable_aroundBody0, the body of setVariable, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure1 extends AroundClosure {

    public DirectionNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot order is fixed: node in 0, variable in 1, join point in 2.
        DirectionNode.setVariable_aroundBody0((DirectionNode) state[0], (ProgramVariable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
