package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setAnalogValue_aroundBody34 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure35 extends AroundClosure {

   public WaitNode$AjcClosure35(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogValue_aroundBody34((WaitNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
