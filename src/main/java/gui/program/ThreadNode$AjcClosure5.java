package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setRunOnlyOnce_aroundBody4 with the state that the woven method packed, when the advice proceeds.
 */
public class ThreadNode$AjcClosure5 extends AroundClosure {

   public ThreadNode$AjcClosure5(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ThreadNode.setRunOnlyOnce_aroundBody4((ThreadNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
