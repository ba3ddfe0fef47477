package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setName_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class ThreadNode$AjcClosure1 extends AroundClosure {

   public ThreadNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ThreadNode.setName_aroundBody0((ThreadNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
