package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs doSetSecondAxisCount with the state that the woven method packed, when the advice proceeds.
 */
public class PatternNode$AjcClosure13 extends AroundClosure {

   public PatternNode$AjcClosure13(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      PatternNode.doSetSecondAxisCount((PatternNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
