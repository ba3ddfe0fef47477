package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setDouble_aroundBody8 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure9 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure9(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setDouble_aroundBody8((TypedInstallationNodeModel) state[0], (String) state[1], Conversions.doubleValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
