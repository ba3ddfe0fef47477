/*
 * Runs the inner body of setVariable for the closure state [node, variable, join point]: it
 * assigns the variable and marks the text changed if the value differs.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure1 extends AroundClosure {
    public AssignmentNode$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AssignmentNode.setVariable_aroundBody0((AssignmentNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
        return null;
    }
}
