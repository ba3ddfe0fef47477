/*
 * Adapts suppressNode for the undo/redo aspect. On run, it unpacks the instance, node and join
 * point, and returns the node that suppressNodeBody leaves in place.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SuppressNodeClosure extends AroundClosure {

	public SuppressNodeClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
        return EditProgramServiceImpl.suppressNodeBody((EditProgramServiceImpl)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
    }

}
