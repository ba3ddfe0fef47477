package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setAnalogComparisonAndType_aroundBody12 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure13 extends AroundClosure {

   public WaitNode$AjcClosure13(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogComparisonAndType_aroundBody12((WaitNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
