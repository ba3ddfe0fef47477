package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setName_aroundBody4, the inner advice layer of setName, when NameChangeAspect proceeds.
 */
public class SubProgramNode$AjcClosure5 extends AroundClosure {

    public SubProgramNode$AjcClosure5(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        SubProgramNode.setName_aroundBody4((SubProgramNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
