package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setTypeAndCheckCondition_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class LoopNode$AjcClosure1 extends AroundClosure {

   public LoopNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      LoopNode.setTypeAndCheckCondition_aroundBody0((LoopNode) state[0], (LoopNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
