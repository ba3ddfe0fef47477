package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setValueSource_aroundBody10 with the state that the woven method packed, when the advice proceeds.
 */
public class AssignmentNode$AjcClosure11 extends AroundClosure {

   public AssignmentNode$AjcClosure11(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      AssignmentNode.setValueSource_aroundBody10((AssignmentNode) state[0], (AssignmentNode.ValueSource) state[1], (JoinPoint) state[2]);
      return null;
   }
}
