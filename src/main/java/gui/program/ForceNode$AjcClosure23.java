/*
 * Serves setFeatureReference like ForceNode$AjcClosure21 with identical slots, but calls
 * setFeatureReference_aroundBody22 instead of setFeatureReference_aroundBody20.
 */
package gui.program;

import gui.program.services.GeomFeatureReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs setFeatureReference_aroundBody22, the inner advice layer of setFeatureReference, when ProgramEntitiesChangeAspect proceeds.
 */
public class ForceNode$AjcClosure23 extends AroundClosure {

	public ForceNode$AjcClosure23(final Object[] args) {
		super(args);
	}

	@Override
	public Object run(final Object[] args) {
		final Object[] state = this.state;
		// Same layout as closure 21: node, feature reference, join point.
		ForceNode.setFeatureReference_aroundBody22((ForceNode) state[0], (GeomFeatureReference) state[1], (JoinPoint) state[2]);
		return null;
	}
}
