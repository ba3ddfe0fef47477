/*
 * Adapts copyToClipboard for the undo/redo aspect. When run is invoked, it reads the instance,
 * node and join point stored at construction, calls EditProgramServiceImpl.copyToClipboardBody,
 * and returns null.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CopyToClipboardClosure extends AroundClosure {

	public CopyToClipboardClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
        EditProgramServiceImpl.copyToClipboardBody((EditProgramServiceImpl)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
        return null;
    }

}
