/*
 * Around-advice closure for CorePullersNode.setCorePullersNumber: it unpacks the stored node,
 * number and join point, then performs the assignment.
 */
package gui.program.euromap67;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CorePullersNode$AjcClosure1 extends AroundClosure {
	public CorePullersNode$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		CorePullersNode target = (CorePullersNode)state[0];
		// The number was boxed when the setter filled the state array, so it is unboxed here
		// before the body is called.
		int corePullersNumber = Conversions.intValue(state[1]);
		CorePullersNode.setCorePullersNumberBody(target, corePullersNumber, (JoinPoint)(state[2]));
		return null;
	}
}
