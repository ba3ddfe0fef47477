/*
 * Innermost step of an EventNode expression change: run unpacks the node, expression and join
 * point that setExpressionWithUndo stored at indices 0 to 2, calls setExpressionImpl and returns
 * null.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
* Handle Undo-Redo for this method.
*/
public class EventNode$UndoRedoClosure extends AroundClosure {
    public EventNode$UndoRedoClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        EventNode.setExpressionImpl((EventNode) state[0], (ExpressionBranchNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
