/*
 * Outer closure for setAnalogPinReference, run by ProgramEntitiesChangeAspect. Its body in
 * WaitNode passes the same state {node, reference, join point} on to ProgramUndoRedoAspect through
 * a second closure.
 */
package gui.program;

import gui.program.services.PinReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure31 extends AroundClosure {

   public WaitNode$AjcClosure31(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogPinReference_aroundBody30((WaitNode) state[0],
                                                  (PinReference) state[1],
                                                  (JoinPoint) state[2]);
      return null;
   }
}
