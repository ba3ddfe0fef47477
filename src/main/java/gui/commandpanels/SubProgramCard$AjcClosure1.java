/*
 * Wraps SubProgramCard's update body as an around-advice closure: run reads the card and join
 * point from state slots 0 and 1, calls updateCardBody and returns null.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramCard$AjcClosure1 extends AroundClosure {

  public SubProgramCard$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    SubProgramCard.updateCardBody(((SubProgramCard) state[0]), ((JoinPoint) state[1]));
    return null;
  }
}
