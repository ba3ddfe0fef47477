/*
 * Lets the entities change aspect run EventNode.setExpressionWithUndo; run unpacks the state array
 * from EventNode.setExpression (node at 0, expression at 1, join point at 2) and always returns
 * null.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
* Runs the undo-redo wrapped setter for the program entities change aspect.
*/
public class EventNode$EntitiesChangeClosure extends AroundClosure {
    public EventNode$EntitiesChangeClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EventNode.setExpressionWithUndo((EventNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
