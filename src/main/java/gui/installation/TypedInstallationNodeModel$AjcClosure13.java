package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setBooleanArray_aroundBody12 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure13 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure13(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setBooleanArray_aroundBody12((TypedInstallationNodeModel) state[0], (String) state[1], (boolean[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
