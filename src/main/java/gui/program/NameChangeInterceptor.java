package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.injection.ChainingInterceptor;
import com.ur.lang.ClassUtils;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.reversible.UndoRedoService;

import java.lang.annotation.Annotation;

import javax.inject.Inject;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Method interceptor for setName.
 */
public class NameChangeInterceptor extends ChainingInterceptor {

    private final Class<? extends Annotation> nameChangeTag;
    private UndoRedoService<ProgramNode> undoRedo;
    private NamingService namingService;
    /**
     * This is an instance flag that limits interception to one level; nested calls made while it
     * is set pass straight through.
     */
    private boolean intercepting;

    /**
     * @param nameChangeTag the tag applied to the method(s) to be intercepted.
     * @param next the next Interceptor in the chain of Interceptors to invoke
     */
    public NameChangeInterceptor(Class<? extends Annotation> nameChangeTag,
                                 MethodInterceptor next) {
        super(next);
        this.nameChangeTag = nameChangeTag;
        intercepting = false;
    }

    @Inject
    public void setUndoRedoService(ProgramUndoRedoService undoRedo) {
        this.undoRedo = undoRedo;
    }

    @Inject
    public void setNamingService(NamingService namingService) {
        this.namingService = namingService;
    }

    /**
     * While a call is being processed this returns false, so the naming service's own setName call
     * is not intercepted again.
     */
    protected boolean shouldProcess(MethodInvocation invocation) {
        // Not recursive and tagged with the name change annotation?
        if (!intercepting
                && ClassUtils.hasAnnotation(invocation.getMethod(), nameChangeTag)) {

            return true;
        }
        return false;
    }

    protected Object process(MethodInvocation invocation) throws Throwable {
        // So we do not allow more than 1 level of interception:
        try {
            // The flag is set before any work is done and is cleared in finally, even when the
            // call throws.
            intercepting = true;

            Object invocationTarget = invocation.getThis();
            Object[] arguments = invocation.getArguments();

            // Only a NamedEntity whose first argument is a String is redirected; every other call
            // proceeds unchanged.
            if (invocationTarget instanceof NamedEntity
                    && arguments.length > 0
                    && arguments[0] instanceof String) {

                NamedEntity entity = (NamedEntity) invocationTarget;
                String nameCandidate = (String) arguments[0];

                if (undoRedo.isUndoingOrRedoing()) {
                    // When undoing / redoing, call the setName-method and then
                    // inform the naming service that a name-change has happened:
                    String oldName = entity.getName();
                    // The old name must be read before proceed() so the naming service can swap
                    // the old entry for the new one.
                    Object result = invocation.proceed();
                    namingService.updateName(entity, oldName, entity.getName());
                    return result;
                } else {
                    // When setting a new name as part of the normal execution we have to go
                    // through the naming service to get replacement names if there are any
                    // duplicates. The namingService will then take care of setting the name:
                    namingService.setNameOfEntity(entity, nameCandidate);
                    // The intercepted method never runs on this path, so the caller always gets
                    // null.
                    return null;
                }
            } else {
                // If we get here and didn't intercept, just invoke normally:
                return invocation.proceed();
            }
        } finally {
            // So we can intercept once again:
            intercepting = false;
        }
    }
}
