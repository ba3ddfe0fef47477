/*
 * Adapts insertNodeBefore for the undo/redo aspect. On run, it unpacks the instance, the new node,
 * the anchor and the join point, calls insertNodeBeforeBody, and returns the boolean as a boxed
 * object.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InsertNodeBeforeClosure extends AroundClosure {

	public InsertNodeBeforeClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
        return Conversions.booleanObject(EditProgramServiceImpl.insertNodeBeforeBody((EditProgramServiceImpl)state[0], (ProgramNode)state[1], (ProgramNode)state[2], (JoinPoint)state[3]));
    }

}
