package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFloatArray_aroundBody18 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure19 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure19(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setFloatArray_aroundBody18((TypedInstallationNodeModel) state[0], (String) state[1], (float[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
