/*
 * Unpacks the closure's state and calls the static body, returning its result so that the advice's
 * proceed yields what unmarshal produces.
 */
package gui.program.persistence;

import java.io.Reader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs unmarshal_aroundBody0, the body of unmarshal, when ProgramUndoRedoAspect proceeds.
 */
public class ProgramPersistenceStrategy$AjcClosure1 extends AroundClosure {

    public ProgramPersistenceStrategy$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) throws Throwable {
        final Object[] state = this.state;
        // The target, the Reader and the join point sit at slots 0 to 2, and run declares
        // Throwable so any failure from the body passes out through it.
        return ProgramPersistenceStrategy.unmarshal_aroundBody0((ProgramPersistenceStrategy) state[0], (Reader) state[1], (JoinPoint) state[2]);
    }
}
