package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createSubProgramNode_aroundBody2 with the state that the woven method packed, when the advice proceeds.
 */
public class EntityFactoryImpl$AjcClosure3 extends AroundClosure {

   public EntityFactoryImpl$AjcClosure3(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      return EntityFactoryImpl.createSubProgramNode_aroundBody2((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
   }
}
