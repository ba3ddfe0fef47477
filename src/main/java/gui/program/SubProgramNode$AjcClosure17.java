/*
 * Runs the body of setSubProgramRootNodeAndMoveNodes for the undo/redo advice, passing it the
 * captured node, incoming root node and join point.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SubProgramNode$AjcClosure17 extends AroundClosure {
	public SubProgramNode$AjcClosure17(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		SubProgramNode.setSubProgramRootNodeAndMoveNodes_aroundBody16(
			(SubProgramNode) state[0], 
			(ProgramRootNode) state[1], 
			(JoinPoint) state[2]
		);
		// The wrapped body returns void, so the advice gets null.
		return null;
	}
}
