/*
 * AspectJ closure for setAnalogInputAndType. Its run method casts the state array that WaitNode
 * builds as {node, pin, join point}, ignores its own argument, calls the static body and returns
 * null because the method is void.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure11 extends AroundClosure {

   public WaitNode$AjcClosure11(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setAnalogInputAndType_aroundBody10((WaitNode) state[0],
                                                  (Pin) state[1],
                                                  (JoinPoint) state[2]);
      return null;
   }
}
