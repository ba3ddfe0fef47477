package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs remove_aroundBody24 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure25 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure25(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      return Conversions.booleanObject(TypedInstallationNodeModel.remove_aroundBody24((TypedInstallationNodeModel) state[0], (String) state[1], (JoinPoint) state[2]));
   }
}
