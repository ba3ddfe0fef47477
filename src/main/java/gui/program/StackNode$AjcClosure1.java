package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure1 extends AroundClosure {

   public StackNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setType_aroundBody0((StackNode) state[0], (StackNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
