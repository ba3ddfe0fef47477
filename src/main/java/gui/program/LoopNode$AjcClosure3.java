package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCountAndType_aroundBody2 with the state that the woven method packed, when the advice proceeds.
 */
public class LoopNode$AjcClosure3 extends AroundClosure {

   public LoopNode$AjcClosure3(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      LoopNode.setCountAndType_aroundBody2((LoopNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
