package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setSubProgramNodeToCall_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class CallSubProgramNode$AjcClosure1 extends AroundClosure {

   public CallSubProgramNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      CallSubProgramNode.setSubProgramNodeToCall_aroundBody0((CallSubProgramNode) state[0], (SubProgramNode) state[1], (JoinPoint) state[2]);
      return null;
   }
}
