/*
 * Holds this and the join point. run casts them back by position and returns the root node built
 * by getPickAndPlaceTemplate_aroundBody22.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure23 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure23(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.getPickAndPlaceTemplate_aroundBody22((EntityFactoryImpl)state[0], (JoinPoint)state[1]);
   }
}
