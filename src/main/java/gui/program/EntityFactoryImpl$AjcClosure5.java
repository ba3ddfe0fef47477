/*
 * Holds this, the requested if type and the join point. run casts them by position and returns the
 * node built by doCreateIfNode_aroundBody4.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure5 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.doCreateIfNode_aroundBody4((EntityFactoryImpl)state[0], (IfNode.Type)state[1], (JoinPoint)state[2]);
   }
}
