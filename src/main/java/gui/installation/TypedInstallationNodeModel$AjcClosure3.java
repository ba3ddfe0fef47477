package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setInt_aroundBody2 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure3 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure3(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setInt_aroundBody2((TypedInstallationNodeModel) state[0], (String) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
