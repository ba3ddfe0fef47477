/*
 * Wraps methods carrying any of seven program-change annotations and passes each join point,
 * together with the static interceptor set through setInterceptor, to InterceptionUtils.intercept.
 */
package com.ur.view.polyscope.interception;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;

import org.aopalliance.intercept.MethodInterceptor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class ProgramUndoRedoAspect {
	private static final ProgramUndoRedoAspect ajc$perSingletonInstance = new ProgramUndoRedoAspect();

	public static ProgramUndoRedoAspect aspectOf() {
		return ajc$perSingletonInstance;
	}

	
	/**
	 * Unlike the sibling aspects this field has no explicit initializer, but as a static reference
	 * it still starts out null.
	 */
	private static MethodInterceptor interceptor;
	
	public static void setInterceptor(final MethodInterceptor intercepter) {
		ProgramUndoRedoAspect.interceptor = intercepter;
	}
	
	/**
	 * The annotation alternatives are joined with ||, so carrying any one of them is enough;
	 * methods marked ProgramTreeChange are also wrapped by ProgramExecutionStateAspect.
	 */
	@Around("execution(@(gui.program.IgnoreProgramChanges || com.ur.polyscope.viewfacade.aspects.CompoundProgramChange || gui.program.ProgramNodeChange || gui.program.ProgramNodeRemoveProperty || gui.program.ProgramTreeChange || com.ur.reversible.SubstitutionChange || gui.program.ThrowIfNonCompoundProgramChanges) * *.*(..))")
    public Object aroundAnnotatedMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
        return InterceptionUtils.intercept(joinPoint, interceptor);
    }
}
