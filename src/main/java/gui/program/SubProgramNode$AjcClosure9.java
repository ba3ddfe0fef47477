/*
 * Resumes an intercepted setFileAndName call on a SubProgramNode with the File captured at the
 * call.
 */
package gui.program;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFileAndName_aroundBody8, the body of setFileAndName, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure9 extends AroundClosure {

    public SubProgramNode$AjcClosure9(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Only a File is carried; the state has no separate name slot.
        SubProgramNode.setFileAndName_aroundBody8((SubProgramNode) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
