package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setLongArray_aroundBody16 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure17 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure17(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setLongArray_aroundBody16((TypedInstallationNodeModel) state[0], (String) state[1], (long[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
