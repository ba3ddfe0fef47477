/*
 * Runs the undo/redo layer of setVariable for the state [node, variable, join point]. The advice
 * wraps AssignmentNode$AjcClosure1, so both aspect layers run before the assignment.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure3 extends AroundClosure {
    public AssignmentNode$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AssignmentNode.setVariable_aroundBody2((AssignmentNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
