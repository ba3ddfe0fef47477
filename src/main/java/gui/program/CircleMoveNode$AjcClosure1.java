package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setOrientationMode_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class CircleMoveNode$AjcClosure1 extends AroundClosure {

   public CircleMoveNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      CircleMoveNode.setOrientationMode_aroundBody0((CircleMoveNode) state[0], (CircleMoveNode.OrientationMode) state[1], (JoinPoint) state[2]);
      return null;
   }
}
