/*
 * Replays one stored setName call when run is called, so the around advice controls when the new
 * name is applied.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setName_aroundBody0, the body of setName, when ProgramUndoRedoAspect proceeds.
 */
public class AnchoredSequenceNode$AjcClosure1 extends AroundClosure {

    public AnchoredSequenceNode$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // State holds the node, the new name and the join point at indexes 0 to 2; run's own args
        // are not read, and it returns null.
        AnchoredSequenceNode.setName_aroundBody0((AnchoredSequenceNode) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
