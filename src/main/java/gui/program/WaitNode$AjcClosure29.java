/*
 * Inner closure for setAnalogPinReference. ProgramUndoRedoAspect runs it, and its body assigns the
 * analog pin reference taken from the state {node, reference, join point}.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure29 extends AroundClosure {

   public WaitNode$AjcClosure29(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogPinReference_aroundBody28((WaitNode) state[0],
                                                  (PinReference) state[1],
                                                  (JoinPoint) state[2]);
      return null;
   }
}
