package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setLong_aroundBody4 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure5 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure5(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setLong_aroundBody4((TypedInstallationNodeModel) state[0], (String) state[1], Conversions.longValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
