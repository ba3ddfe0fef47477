package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setCommentString_aroundBody0 with the state that the woven method packed, when the advice proceeds.
 */
public class CommentNode$AjcClosure1 extends AroundClosure {

   public CommentNode$AjcClosure1(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      CommentNode.setCommentString_aroundBody0((CommentNode) state[0], (String) state[1], (JoinPoint) state[2]);
      return null;
   }
}
