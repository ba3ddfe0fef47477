/*
 * Runs the undo/redo layer of setExpression for the state [node, expression branch, join point].
 * It passes the same join point to AssignmentNode$AjcClosure7, so the entity-change and undo
 * advice both wrap one change.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssignmentNode$AjcClosure9 extends AroundClosure {
    public AssignmentNode$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AssignmentNode.setExpression_aroundBody8((AssignmentNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
