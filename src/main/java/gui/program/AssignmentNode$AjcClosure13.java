package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setOperatorValueType_aroundBody12 with the state that the woven method packed, when the advice proceeds.
 */
public class AssignmentNode$AjcClosure13 extends AroundClosure {

   public AssignmentNode$AjcClosure13(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      AssignmentNode.setOperatorValueType_aroundBody12((AssignmentNode) state[0], (AssignmentNode.OperatorValueType) state[1], (JoinPoint) state[2]);
      return null;
   }
}
