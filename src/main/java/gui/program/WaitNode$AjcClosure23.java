/*
 * Inner closure for setDigitalPinReference. The entities-change body creates it and
 * ProgramUndoRedoAspect runs it, and its body assigns the digital pin reference taken from the
 * state {node, reference, join point}.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure23 extends AroundClosure {

   public WaitNode$AjcClosure23(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setDigitalPinReference_aroundBody22((WaitNode) state[0],
                                                   (PinReference) state[1],
                                                   (JoinPoint) state[2]);
      return null;
   }
}
