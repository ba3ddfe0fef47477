package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody18 with the state that the woven method packed, when the advice proceeds.
 */
public class WaitNode$AjcClosure19 extends AroundClosure {

   public WaitNode$AjcClosure19(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setType_aroundBody18((WaitNode) state[0], (WaitNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
