package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setCheckConditionInSeperateThread_aroundBody18 with the state that the woven method packed, when the advice proceeds.
 */
public class LoopNode$AjcClosure19 extends AroundClosure {

   public LoopNode$AjcClosure19(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      LoopNode.setCheckConditionInSeperateThread_aroundBody18((LoopNode) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
