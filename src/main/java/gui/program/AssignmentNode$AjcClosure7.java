/*
 * Runs the inner body of setExpression for the closure state [node, expression branch, join
 * point]. The body replaces the expression tree only when it differs, then marks the text changed;
 * void, so null is returned.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure7 extends AroundClosure {
    public AssignmentNode$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AssignmentNode.setExpression_aroundBody6((AssignmentNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
