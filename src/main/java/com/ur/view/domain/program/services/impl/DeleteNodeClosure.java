/*
 * Adapts deleteNode for the undo/redo aspect. On run, it unpacks the instance, node and join point
 * from its state and returns what EditProgramServiceImpl.deleteNodeBody returns, possibly null.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteNodeClosure extends AroundClosure {

	public DeleteNodeClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
		return EditProgramServiceImpl.deleteNodeBody((EditProgramServiceImpl) state[0], (ProgramNode) state[1],
				(JoinPoint) state[2]);
    }

}
