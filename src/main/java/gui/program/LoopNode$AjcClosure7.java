package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody6 with the state that the woven method packed, when the advice proceeds.
 */
public class LoopNode$AjcClosure7 extends AroundClosure {

   public LoopNode$AjcClosure7(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      LoopNode.setType_aroundBody6((LoopNode) state[0], (LoopNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
