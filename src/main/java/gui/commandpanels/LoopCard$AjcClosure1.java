/*
 * Runs the initialSetVariable body as an AspectJ around closure, so around advice can start it by
 * proceeding.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs initialSetVariable_aroundBody0, the body of initialSetVariable, when ProgramUndoRedoAspect proceeds.
 */
public class LoopCard$AjcClosure1 extends AroundClosure {

    public LoopCard$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // state[0] is the LoopCard the body runs on and state[1] its join point; the body gives no
        // value, so null is returned.
        LoopCard.initialSetVariable_aroundBody0((LoopCard) state[0], (JoinPoint) state[1]);
        return null;
    }
}
