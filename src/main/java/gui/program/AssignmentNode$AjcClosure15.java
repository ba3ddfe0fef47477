package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAssignmentOperatorMessage_aroundBody14 with the state that the woven method packed, when the advice proceeds.
 */
public class AssignmentNode$AjcClosure15 extends AroundClosure {

   public AssignmentNode$AjcClosure15(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      AssignmentNode.setAssignmentOperatorMessage_aroundBody14((AssignmentNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
