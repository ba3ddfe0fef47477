/*
 * AspectJ closure for setDigitalInputAndType. Its run method casts the state array {node, pin,
 * join point}, calls the static body that stores the digital input and picks the type, and returns
 * null.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.modbus.pin.Pin;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitNode$AjcClosure7 extends AroundClosure {

   public WaitNode$AjcClosure7(final Object[] args) {
      super(args);
   }

   @Override
   public Object run(final Object[] args) {
      final Object[] state = this.state;
      WaitNode.setDigitalInputAndType_aroundBody6((WaitNode) state[0],
                                                  (Pin) state[1],
                                                  (JoinPoint) state[2]);
      return null;
   }
}
