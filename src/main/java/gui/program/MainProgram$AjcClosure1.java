/*
 * Unpacks the program, the boolean and the join point from the closure state and passes them to
 * the static body method, then returns null to the advice.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setRunOnlyOnce_aroundBody0, the body of setRunOnlyOnce, when ProgramUndoRedoAspect proceeds.
 */
public class MainProgram$AjcClosure1 extends AroundClosure {

    public MainProgram$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 1 to a primitive boolean. run never reads its args
        // parameter, so only the array given to the constructor matters.
        MainProgram.setRunOnlyOnce_aroundBody0((MainProgram) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
