package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setWaitTime_aroundBody20 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure21 extends AroundClosure {

   public WaitNode$AjcClosure21(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setWaitTime_aroundBody20((WaitNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
