/*
 * Holds a script node, an expression and a join point for the entities-change aspect's around
 * advice.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScriptNode$AjcClosure7 extends AroundClosure {

    public ScriptNode$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Runs the middle layer, setExpression_aroundBody6, which wraps the undo/redo advice
        // around the real assignment.
        ScriptNode.setExpression_aroundBody6((ScriptNode) state[0], (ExpressionBranchNode) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
