/*
 * Keeps the factory, a String and the join point, and returns whatever the static
 * doCreateWaypointNode body produces when the advice proceeds.
 */
package gui.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs doCreateWaypointNode_aroundBody0, the body of doCreateWaypointNode, when ProgramUndoRedoAspect proceeds.
 */
public class G5EntityFactoryImpl$AjcClosure1 extends AroundClosure {

	public G5EntityFactoryImpl$AjcClosure1(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Unlike the void closures, this one returns the body's value, so proceed receives the
		// created node.
		return G5EntityFactoryImpl.doCreateWaypointNode_aroundBody0((G5EntityFactoryImpl) state[0], (String) state[1], (JoinPoint) state[2]);
	}
}
