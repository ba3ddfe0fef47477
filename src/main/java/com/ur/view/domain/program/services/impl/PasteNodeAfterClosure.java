/*
 * Adapts pasteNodeAfter for the undo/redo aspect. On run, it unpacks the instance, anchor node and
 * join point, and returns the pasted node or null from pasteNodeAfterBody.
 */
package com.ur.view.domain.program.services.impl;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PasteNodeAfterClosure extends AroundClosure {

	public PasteNodeAfterClosure(Object[] args) {
		super(args);
	}

    public Object run(Object[] args) {
        Object[] state = (Object[])super.state;
        return EditProgramServiceImpl.pasteNodeAfterBody((EditProgramServiceImpl)state[0], (ProgramNode)state[1], (JoinPoint)state[2]);
    }

}
