/*
 * Carries setName's arguments into the name-change advice; run unpacks instance and new name from
 * its stored state, ignoring its parameter, and assigns.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/* Generated closure for AspectJ. Compilation warnings ok. */
@SuppressWarnings("all")
public class ProgramVariable$AjcClosure1 extends AroundClosure {
    public ProgramVariable$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] state) {
        Object[] args = super.state;
        ProgramVariable.setName_aroundBody0((ProgramVariable) args[0], (String) args[1], (JoinPoint) args[2]);
        return null;
    }
}
