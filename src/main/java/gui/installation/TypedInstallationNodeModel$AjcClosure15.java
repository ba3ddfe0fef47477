package gui.installation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setIntArray_aroundBody14 with the state that the woven method packed, when the advice proceeds.
 */
public class TypedInstallationNodeModel$AjcClosure15 extends AroundClosure {

   public TypedInstallationNodeModel$AjcClosure15(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      TypedInstallationNodeModel.setIntArray_aroundBody14((TypedInstallationNodeModel) state[0], (String) state[1], (int[]) state[2], (JoinPoint) state[3]);
      return null;
   }
}
