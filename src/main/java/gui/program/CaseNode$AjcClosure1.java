/*
 * Closure that the undo/redo aspect runs to carry out CaseNode.setCaseValue: it unpacks node,
 * boxed int and join point from state and calls setCaseValue_aroundBody0.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaseNode$AjcClosure1 extends AroundClosure {

	public CaseNode$AjcClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] os) {
		Object[] state = super.state;
		CaseNode.setCaseValue_aroundBody0((CaseNode) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
		// Null is returned because the setter is void.
		return null;
	}
}
