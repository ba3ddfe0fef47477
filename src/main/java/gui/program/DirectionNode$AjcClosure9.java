/*
 * Keeps only the node and the join point, and calls the static resetToDefaults body with them on
 * proceed.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs resetToDefaults_aroundBody8, the body of resetToDefaults, when ProgramUndoRedoAspect proceeds.
 */
public class DirectionNode$AjcClosure9 extends AroundClosure {

    public DirectionNode$AjcClosure9(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // Two slots only, since resetToDefaults takes no argument: the node in 0, the join point
        // in 1.
        DirectionNode.resetToDefaults_aroundBody8((DirectionNode) state[0], (JoinPoint) state[1]);
        return null;
    }
}
