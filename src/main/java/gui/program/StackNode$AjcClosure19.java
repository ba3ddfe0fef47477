package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setAfterEndSequence_aroundBody18 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure19 extends AroundClosure {

   public StackNode$AjcClosure19(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setAfterEndSequence_aroundBody18((StackNode) state[0], (SpecialSequenceNode) state[1], (JoinPoint) state[2]);
      return null;
   }
}
