package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setItemThickness_aroundBody8 with the state that the woven method packed, when the advice proceeds.
 */
public class StackNode$AjcClosure9 extends AroundClosure {

   public StackNode$AjcClosure9(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      StackNode.setItemThickness_aroundBody8((StackNode) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
