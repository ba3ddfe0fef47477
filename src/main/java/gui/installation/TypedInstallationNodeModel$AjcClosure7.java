package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setFloat_aroundBody6 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure7 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure7(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setFloat_aroundBody6((TypedInstallationNodeModel) state[0], (String) state[1], Conversions.floatValue(state[2]), (JoinPoint) state[3]);
      return null;
   }
}
