/*
 * Lets the undo-redo aspect run FolderNode.setKeepHiddenImpl, unboxing the Boolean that
 * setKeepHidden stored at index 1 beside the node at 0 and the join point at 2.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FolderNode$KeepHiddenClosure extends AroundClosure {
    public FolderNode$KeepHiddenClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FolderNode.setKeepHiddenImpl((FolderNode) state[0], ((Boolean) state[1]).booleanValue(), (JoinPoint) state[2]);
        return null;
    }
}
