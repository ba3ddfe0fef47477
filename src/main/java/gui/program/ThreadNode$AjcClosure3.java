package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setName_aroundBody2 with the state that the woven method packed, when the advice proceeds.
 */
public class ThreadNode$AjcClosure3 extends AroundClosure {

   public ThreadNode$AjcClosure3(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ThreadNode.setName_aroundBody2((ThreadNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
