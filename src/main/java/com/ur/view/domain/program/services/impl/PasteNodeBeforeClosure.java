/*
 * Adapts pasteNodeBefore for the undo/redo aspect. On run, it unpacks the instance, anchor node
 * and join point, and returns the pasted node or null from pasteNodeBeforeBody.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasteNodeBeforeClosure extends AroundClosure {

	public PasteNodeBeforeClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
        return EditProgramServiceImpl.pasteNodeBeforeBody((EditProgramServiceImpl)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
    }

}
