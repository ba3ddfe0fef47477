/*
 * Inner closure for setExpression, run by ProgramUndoRedoAspect. Its body replaces the node's
 * expression tree only when the new tree differs, using the state {node, expression, join point}.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure37 extends AroundClosure {

   public WaitNode$AjcClosure37(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setExpression_aroundBody36((WaitNode) state[0],
                                          (ExpressionBranchNode) state[1],
                                          (JoinPoint) state[2]);
      return null;
   }
}
