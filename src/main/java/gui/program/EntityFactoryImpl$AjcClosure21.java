/*
 * Holds this and the join point. run casts them back by position and returns the bare root node
 * from getEmptyProgramTemplate_aroundBody20.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure21 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure21(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.getEmptyProgramTemplate_aroundBody20((EntityFactoryImpl)state[0], (JoinPoint)state[1]);
   }
}
