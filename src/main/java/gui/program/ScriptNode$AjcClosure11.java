package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setLoadedFileContents_aroundBody10 with the state that the woven method packed, when the advice proceeds.
 */
public class ScriptNode$AjcClosure11 extends AroundClosure {

   public ScriptNode$AjcClosure11(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ScriptNode.setLoadedFileContents_aroundBody10((ScriptNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
