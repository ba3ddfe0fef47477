package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setAnalogValueAndType_aroundBody14 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure15 extends AroundClosure {

   public WaitNode$AjcClosure15(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogValueAndType_aroundBody14((WaitNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
