/*
 * Holds this, the stack node, its new type and the join point. run passes them to
 * setTypeAndAdjustNodes_aroundBody28 and returns null because that body is void.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure29 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure29(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EntityFactoryImpl.setTypeAndAdjustNodes_aroundBody28((EntityFactoryImpl)state[0], (StackNode)state[1], (StackNode.Type)state[2], (JoinPoint)state[3]);
      return null;
   }
}
