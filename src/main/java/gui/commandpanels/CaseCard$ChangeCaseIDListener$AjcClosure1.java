/*
 * Holds the arguments of one intercepted requestApply call on a case ID listener, and runs its
 * body with them when the surrounding advice proceeds.
 */
package gui.commandpanels;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs requestApply_aroundBody0, the body of requestApply, when ProgramUndoRedoAspect proceeds.
 */
public class CaseCard$ChangeCaseIDListener$AjcClosure1 extends AroundClosure {

  public CaseCard$ChangeCaseIDListener$AjcClosure1(final Object[] args) {
    super(args);
  }

  @Override
  public Object run(final Object[] args) {
    // Slot 0 holds the listener and slot 1 the join point; the body returns nothing, so run
    // returns null.
    final Object[] state = this.state;
    ((CaseCard.ChangeCaseIDListener) state[0]).requestApply_aroundBody0((JoinPoint) state[1]);
    return null;
  }
}
