package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs doSetFirstAxisCount with the state that the woven method packed, when the advice proceeds.
 */
public class PatternNode$AjcClosure11 extends AroundClosure {

   public PatternNode$AjcClosure11(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      PatternNode.doSetFirstAxisCount((PatternNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
      return null;
   }
}
