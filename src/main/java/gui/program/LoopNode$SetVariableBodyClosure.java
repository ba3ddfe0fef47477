/*
 * Innermost step of setVariable: run by the undo/redo aspect, it requires a ProgramVariable and
 * stores it only when it differs.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$SetVariableBodyClosure extends AroundClosure {


	public LoopNode$SetVariableBodyClosure(Object[] state) {
		super(state);
	}


	public Object run(Object[] args) {
		Object[] state = super.state;
		LoopNode.setVariableBody((LoopNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
		return null;
	}
}
