/*
 * Lets the undo-redo aspect run FolderNode.setNameImpl with the node, name and join point that
 * setName stored at indices 0, 1 and 2.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FolderNode$NameClosure extends AroundClosure {
    public FolderNode$NameClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        FolderNode.setNameImpl((FolderNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
