/*
 * AspectJ closure for setExpressionAndType. Its run method unpacks the state array {node,
 * expression, join point} built in WaitNode, passes it to the static body that stores the
 * expression and the type, and returns null.
 */
package gui.program;

import com.ur.view.domain.program.expression.ExpressionBranchNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure17 extends AroundClosure {

   public WaitNode$AjcClosure17(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setExpressionAndType_aroundBody16((WaitNode) state[0],
                                                 (ExpressionBranchNode) state[1],
                                                 (JoinPoint) state[2]);
      return null;
   }
}
