/*
 * Holds this, the program root node and the join point. run casts them by position and returns the
 * node built by createInitVariablesNode_aroundBody6.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure7 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      return EntityFactoryImpl.createInitVariablesNode_aroundBody6((EntityFactoryImpl)state[0], (ProgramRootNode)state[1], (JoinPoint)state[2]);
   }
}
