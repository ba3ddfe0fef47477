package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCount_aroundBody8 with the state that the woven method packed, when the advice proceeds.
 */
public class LoopNode$AjcClosure9 extends AroundClosure {

   public LoopNode$AjcClosure9(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      LoopNode.setCount_aroundBody8((LoopNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
