/*
 * Outer step of setVariable, run by the program entities aspect; setVariableAdvised then rewraps
 * the same arguments for the undo/redo aspect.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoopNode$SetVariableClosure extends AroundClosure {


	public LoopNode$SetVariableClosure(Object[] state) {
		super(state);
	}


	public Object run(Object[] args) {
		Object[] state = super.state;
		LoopNode.setVariableAdvised((LoopNode) state[0], (Variable) state[1], (JoinPoint) state[2]);
		return null;
	}
}
