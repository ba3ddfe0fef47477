package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs createThreadNode_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class EntityFactoryImpl$AjcClosure1 extends AroundClosure {

   public EntityFactoryImpl$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      return EntityFactoryImpl.createThreadNode_aroundBody0((EntityFactoryImpl) state[0], (JoinPoint) state[1]);
   }
}
