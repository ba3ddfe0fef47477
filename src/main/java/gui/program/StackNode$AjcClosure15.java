package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setBeforeStartSequence_aroundBody14 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure15 extends AroundClosure {

   public StackNode$AjcClosure15(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setBeforeStartSequence_aroundBody14((StackNode) state[0], (SpecialSequenceNode) state[1], (JoinPoint) state[2]);
      return null;
   }
}
