/*
 * Unpacks the closure's state and calls the static method, handing its result back to the advice
 * that proceeds.
 */
package gui.program.persistence;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs unmarshal_aroundBody2, the inner advice layer of unmarshal, when NameChangeAspect proceeds.
 */
public class ProgramPersistenceStrategy$AjcClosure3 extends AroundClosure {

    public ProgramPersistenceStrategy$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        // Uses the same slot layout as the other unmarshal closure (target, Reader, join point),
        // and any Throwable from the read reaches the advice unchanged.
        return ProgramPersistenceStrategy.unmarshal_aroundBody2((ProgramPersistenceStrategy) state[0], (Reader) state[1], (JoinPoint) state[2]);
    }
}
