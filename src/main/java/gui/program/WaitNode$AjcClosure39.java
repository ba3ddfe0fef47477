/*
 * Outer closure for setExpression, run by ProgramEntitiesChangeAspect. Its body hands the same
 * state {node, expression, join point} to ProgramUndoRedoAspect through the inner closure.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure39 extends AroundClosure {

   public WaitNode$AjcClosure39(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setExpression_aroundBody38((WaitNode) state[0],
                                          (ExpressionBranchNode) state[1],
                                          (JoinPoint) state[2]);
      return null;
   }
}
