package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setHasBeforeStartSequence_aroundBody16 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure17 extends AroundClosure {

   public StackNode$AjcClosure17(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setHasBeforeStartSequence_aroundBody16((StackNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
