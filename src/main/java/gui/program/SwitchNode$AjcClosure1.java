/*
 * Resumes an intercepted SwitchNode expression change, replaying the expression branch captured
 * when setExpression was called.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody0, the body of setExpression, when ProgramUndoRedoAspect proceeds.
 */
public class SwitchNode$AjcClosure1 extends AroundClosure {

    public SwitchNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // State layout is node, expression, join point; the closure returns null because the body
        // has no result.
        SwitchNode.setExpression_aroundBody0((SwitchNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
