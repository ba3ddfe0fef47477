/*
 * Replays one stored reopenCardFor call when run is called, so the around advice decides when the
 * body executes.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs reopenCardFor_aroundBody2, the body of reopenCardFor, when ProgramUndoRedoAspect proceeds.
 */
public class CommandTab$AjcClosure3 extends AroundClosure {

    public CommandTab$AjcClosure3(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        // Values come from the state stored at construction: index 0 is the tab, 1 the node, 2 the
        // join point; run's args go unused.
        final Object[] state = this.state;
        CommandTab.reopenCardFor_aroundBody2((CommandTab) state[0], (ProgramNode) state[1], (JoinPoint) state[2]);
        return null;
    }
}
