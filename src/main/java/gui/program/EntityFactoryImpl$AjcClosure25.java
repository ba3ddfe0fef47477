/*
 * Holds this and the join point. run casts them back by position and returns the root node built
 * by getEuromapTemplate_aroundBody24.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure25 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure25(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.getEuromapTemplate_aroundBody24((EntityFactoryImpl)state[0], (JoinPoint)state[1]);
   }
}
