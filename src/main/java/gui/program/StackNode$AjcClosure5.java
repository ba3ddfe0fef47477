/*
 * AspectJ around-closure for the outer advice on setFoundPoseVariable. run calls
 * setFoundPoseVariable_aroundBody4, which re-enters ProgramUndoRedoAspect with the same arguments.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure5 extends AroundClosure {
    public StackNode$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        StackNode.setFoundPoseVariable_aroundBody4((StackNode) state[0], (ProgramVariable) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
