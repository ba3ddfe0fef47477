package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setObject_aroundBody26 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure27 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure27(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setObject_aroundBody26((TypedInstallationNodeModel) state[0], (String) state[1], (Object) state[2], (JoinPoint) state[3]);
      return null;
   }
}
