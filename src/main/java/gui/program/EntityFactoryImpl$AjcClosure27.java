/*
 * Holds this, the pattern node, its new dimensionality and the join point. run passes them to
 * setDimensionalityAndAdjustNodes_aroundBody26 and returns null because that body is void.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EntityFactoryImpl$AjcClosure27 extends AroundClosure {
   public EntityFactoryImpl$AjcClosure27(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EntityFactoryImpl.setDimensionalityAndAdjustNodes_aroundBody26((EntityFactoryImpl)state[0], (PatternNode)state[1], (PatternNode.Type)state[2], (JoinPoint)state[3]);
      return null;
   }
}
