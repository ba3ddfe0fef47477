package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setDoubleArray_aroundBody20 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure21 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure21(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setDoubleArray_aroundBody20((TypedInstallationNodeModel) state[0], (String) state[1], (double[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
