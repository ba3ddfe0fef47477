/*
 * Resumes an intercepted SubProgramNode rename with the name captured when setName was called.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setName_aroundBody2, the body of setName, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure3 extends AroundClosure {

    public SubProgramNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Slot 1 is cast to String, and the join point in slot 2 is handed through to the body.
        SubProgramNode.setName_aroundBody2((SubProgramNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
