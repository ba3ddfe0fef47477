/*
 * Unpacks the state array the closure holds and calls the static body, so that the advice's
 * proceed runs the real work of setStepEnabled.
 */
package gui.program.euromap67;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setStepEnabled_aroundBody0, the body of setStepEnabled, when ProgramUndoRedoAspect proceeds.
 */
public class Euromap67Interface$AjcClosure1 extends AroundClosure {

    public Euromap67Interface$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The slot order is fixed as target, boxed int, boxed boolean, then join point, and
        // Conversions unboxes the two primitives.
        Euromap67Interface.setStepEnabled_aroundBody0((Euromap67Interface) state[0], Conversions.intValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
