package gui.program;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFile_aroundBody8 with the state that the woven method packed, when the advice proceeds.
 */
public class ScriptNode$AjcClosure9 extends AroundClosure {

   public ScriptNode$AjcClosure9(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      ScriptNode.setFile_aroundBody8((ScriptNode) state[0], (File) state[1], (JoinPoint) state[2]);
      return null;
   }
}
