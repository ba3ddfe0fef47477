package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setActionSequence_aroundBody6 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure7 extends AroundClosure {

   public StackNode$AjcClosure7(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setActionSequence_aroundBody6((StackNode) state[0], (AnchoredSequenceNode) state[1], (JoinPoint) state[2]);
      return null;
   }
}
