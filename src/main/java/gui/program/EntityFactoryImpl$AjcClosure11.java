/*
 * Holds this, the suppressed-node container and the join point in its state array. run casts them
 * back in that order and returns the list from unpackSuppressedNode_aroundBody10.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure11 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure11(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.unpackSuppressedNode_aroundBody10((EntityFactoryImpl)state[0], (SuppressedNode)state[1], (JoinPoint)state[2]);
   }
}
