/*
 * Runs the body of setTrackProgramExecution for an around advice: run reads the node, the flag and
 * the join point captured at construction.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SubProgramNode$AjcClosure15 extends AroundClosure {
	public SubProgramNode$AjcClosure15(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		SubProgramNode.setTrackProgramExecution_aroundBody14(
			(SubProgramNode) state[0], 
			Conversions.booleanValue(state[1]), 
			(JoinPoint) state[2]
		);
		return null;
	}
}
