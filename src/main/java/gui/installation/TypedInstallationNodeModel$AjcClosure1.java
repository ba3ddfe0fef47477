package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setBoolean_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure1 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setBoolean_aroundBody0((TypedInstallationNodeModel) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
