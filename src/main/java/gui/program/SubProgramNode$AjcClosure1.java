/*
 * Resumes an intercepted clear on a SubProgramNode once the surrounding advice proceeds.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs clear_aroundBody0, the body of clear, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure1 extends AroundClosure {

    public SubProgramNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The method takes no arguments, so the state holds just the node and the join point.
        SubProgramNode.clear_aroundBody0((SubProgramNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
