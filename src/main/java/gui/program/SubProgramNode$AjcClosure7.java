/*
 * Resumes an intercepted SubProgramNode file change, passing on the File captured with the call.
 */
package gui.program;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFile_aroundBody6, the body of setFile, when ProgramUndoRedoAspect proceeds.
 */
public class SubProgramNode$AjcClosure7 extends AroundClosure {

    public SubProgramNode$AjcClosure7(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // State order is node, File, join point; run's args play no part.
        SubProgramNode.setFile_aroundBody6((SubProgramNode) state[0], (File) state[1], (JoinPoint) state[2]);
        return null;
    }
}
