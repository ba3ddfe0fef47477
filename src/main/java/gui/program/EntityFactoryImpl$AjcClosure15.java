/*
 * Holds this and the join point. run casts both back by position and returns the pallet node built
 * by createPalletNode_aroundBody14.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure15 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure15(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.createPalletNode_aroundBody14((EntityFactoryImpl)state[0], (JoinPoint)state[1]);
   }
}
