/*
 * Replays a stored insert call of the move-after strategy when run is called, and hands the
 * insert's boolean result back to the around advice.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs insert_aroundBody0, the body of insert, when ProgramUndoRedoAspect proceeds.
 */
public class InsertNodeStrategy$MoveAfterInsertStrategy$AjcClosure1 extends AroundClosure {

    public InsertNodeStrategy$MoveAfterInsertStrategy$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Run must return Object, so Conversions.booleanObject boxes the body's boolean; state
        // indexes 0 to 3 hold the strategy, two nodes and the join point.
        return Conversions.booleanObject(InsertNodeStrategy.MoveAfterInsertStrategy.insert_aroundBody0((InsertNodeStrategy.MoveAfterInsertStrategy) state[0], (ProgramNode) state[1], (ProgramNode) state[2], (JoinPoint) state[3]));
    }
}
