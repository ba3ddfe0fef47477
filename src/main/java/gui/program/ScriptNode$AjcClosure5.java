/*
 * Holds a script node, an expression and a join point for the undo/redo aspect's around advice.
 * run unpacks them and performs setExpression_aroundBody4, the actual assignment.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScriptNode$AjcClosure5 extends AroundClosure {

    public ScriptNode$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts follow the order of the state array built in setExpression_aroundBody6: node,
        // expression, join point.
        ScriptNode.setExpression_aroundBody4((ScriptNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
