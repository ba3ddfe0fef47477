/*
 * Closure that the undo/redo advice runs for setAnchorWaypointNode: it unpacks node, waypoint and
 * join point from its state array, then returns null.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnchoredSequenceNode$AjcClosure3 extends AroundClosure {
	public AnchoredSequenceNode$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		AnchoredSequenceNode.setAnchorWaypointNode_aroundBody2((AnchoredSequenceNode) state[0], (WaypointNode) state[1], (JoinPoint)state[2]);
		return null;
	}
}
