/*
 * Holds this, the node to suppress and the join point. run casts them by position and returns the
 * wrapper built by createSuppressedNode_aroundBody8.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure9 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure9(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.createSuppressedNode_aroundBody8((EntityFactoryImpl)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
   }
}
