package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs doSetDimensionality with the state that the woven method packed, when the advice proceeds.
 */
public class PatternNode$AjcClosure17 extends AroundClosure {

   public PatternNode$AjcClosure17(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      PatternNode.doSetDimensionality((PatternNode) state[0], (PatternNode.Type) state[1], (JoinPoint) state[2]);
      return null;
   }
}
