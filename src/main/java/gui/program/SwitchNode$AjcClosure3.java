/*
 * Replays a SwitchNode expression change from the saved state so the inner advice on setExpression
 * can continue.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setExpression_aroundBody2, the inner advice layer of setExpression, when ProgramEntitiesChangeAspect proceeds.
 */
public class SwitchNode$AjcClosure3 extends AroundClosure {

    /**
     * Keeps the node, the expression branch and the join point as state until run is called.
     */
    public SwitchNode$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        SwitchNode.setExpression_aroundBody2((SwitchNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
