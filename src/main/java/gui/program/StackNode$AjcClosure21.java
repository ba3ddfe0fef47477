package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setHasAfterEndSequence_aroundBody20 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure21 extends AroundClosure {

   public StackNode$AjcClosure21(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setHasAfterEndSequence_aroundBody20((StackNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
