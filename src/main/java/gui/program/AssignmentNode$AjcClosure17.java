package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs doSubstituteReference_aroundBody16 with the state that the woven method packed, when the advice proceeds.
 */
public class AssignmentNode$AjcClosure17 extends AroundClosure {

   public AssignmentNode$AjcClosure17(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      return Conversions.booleanObject(AssignmentNode.doSubstituteReference_aroundBody16((AssignmentNode) state[0], state[1], state[2], (JoinPoint) state[3]));
   }
}
