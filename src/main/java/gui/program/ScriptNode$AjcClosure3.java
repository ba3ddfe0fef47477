package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setType_aroundBody2 with the state that the woven method packed, when the advice proceeds.
 */
public class ScriptNode$AjcClosure3 extends AroundClosure {

   public ScriptNode$AjcClosure3(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ScriptNode.setType_aroundBody2((ScriptNode) state[0], (ScriptNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
