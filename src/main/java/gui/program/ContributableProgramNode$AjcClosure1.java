/*
 * Keeps the node and join point captured at interception and, on proceed, hands them to the static
 * body that carries out referencesChanged.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs referencesChanged_aroundBody0, the body of referencesChanged, when ProgramEntitiesChangeAspect proceeds.
 */
public class ContributableProgramNode$AjcClosure1 extends AroundClosure {

  public ContributableProgramNode$AjcClosure1(final Object[] args) {
    super(args);
  }

  @Override
  public Object run(final Object[] args) {
    final Object[] state = this.state;
    ContributableProgramNode.referencesChanged_aroundBody0((ContributableProgramNode) state[0], (JoinPoint) state[1]);
    // referencesChanged's body returns nothing, so null is the result given back to proceed.
    return null;
  }
}
