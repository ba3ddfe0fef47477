package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTypeAndResetOthers_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure1 extends AroundClosure {

   public WaitNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setTypeAndResetOthers_aroundBody0((WaitNode) state[0], (WaitNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
