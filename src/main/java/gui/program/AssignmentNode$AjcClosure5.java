package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setVariableName_aroundBody4 with the state that the woven method packed, when the advice proceeds.
 */
public class AssignmentNode$AjcClosure5 extends AroundClosure {

   public AssignmentNode$AjcClosure5(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      AssignmentNode.setVariableName_aroundBody4((AssignmentNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
