/*
 * AspectJ around-closure whose run unpacks node, variable and join point from state and calls
 * setFoundPoseVariable_aroundBody2, the plain field assignment.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StackNode$AjcClosure3 extends AroundClosure {
    public StackNode$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        StackNode.setFoundPoseVariable_aroundBody2((StackNode) state[0], (ProgramVariable) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
