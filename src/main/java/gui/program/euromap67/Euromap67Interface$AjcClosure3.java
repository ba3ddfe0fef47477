/*
 * Unpacks the closure's state array and calls the static body, so that proceeding from the advice
 * runs the real work of setStepsEnabled.
 */
package gui.program.euromap67;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setStepsEnabled_aroundBody2, the body of setStepsEnabled, when ProgramUndoRedoAspect proceeds.
 */
public class Euromap67Interface$AjcClosure3 extends AroundClosure {

    public Euromap67Interface$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is the boolean array, cast and passed as it is with no unboxing, and slot 2 is
        // the join point.
        Euromap67Interface.setStepsEnabled_aroundBody2((Euromap67Interface) state[0], (boolean[]) state[1], (JoinPoint) state[2]);
        return null;
    }
}
