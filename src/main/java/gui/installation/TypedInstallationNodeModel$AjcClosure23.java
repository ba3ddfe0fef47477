package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setStringArray_aroundBody22 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure23 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure23(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setStringArray_aroundBody22((TypedInstallationNodeModel) state[0], (String) state[1], (String[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
