/*
 * Replays one stored showCardFor call when run is called, so the around advice decides when the
 * body executes.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs showCardFor_aroundBody0, the body of showCardFor, when ProgramUndoRedoAspect proceeds.
 */
public class CommandTab$AjcClosure1 extends AroundClosure {

    public CommandTab$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        // Run's own args are not read; the state stored at construction holds the tab, the node
        // and the join point, in that order.
        final Object[] state = this.state;
        CommandTab.showCardFor_aroundBody0((CommandTab) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
