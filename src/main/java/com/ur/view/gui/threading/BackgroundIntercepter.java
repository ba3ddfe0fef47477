package com.ur.view.gui.threading;

import com.ur.polyscope.viewfacade.aspects.interception.InterceptionUtils;
import com.ur.util.logging.Log;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * This aspect enables any method annotated with <code>@RunInBackground</code>
 * to take place on a separate thread, rather than using the thread it was
 * called on. When the method is called, it will be wrapped such that, while the
 * call itself returns <code>null</code>, the actual invocation takes place on a
 * background thread. The caller should only use this annotation when it is
 * acceptable for them to not be able to get the results of the invocation.
 * 
 */
@Aspect
public class BackgroundIntercepter implements MethodInterceptor {
    @Around("execution(@(com.ur.view.gui.threading.RunInBackground) * *.*(..))")
    public Object aroundAnnotatedMethod(ProceedingJoinPoint jp) throws Throwable {
        return InterceptionUtils.intercept(jp, this);
    }    
    
    /**
     * Starts a new daemon thread on every call and returns null at once. The caller never sees the
     * result or any exception, because errors are only logged. A daemon thread does not keep the
     * JVM running, so the work can be cut off at exit.
     */
    public Object invoke(final MethodInvocation invocation) throws Throwable {
        // Only annotated methods may reach this method. For any other method the annotation here
        // is null.
        final RunInBackground backgroundAnnotation =
            invocation.getMethod().getAnnotation(RunInBackground.class);

        new Thread(backgroundAnnotation.name()) {
            { setDaemon(true); }
            public void run() {
                try {
                    invocation.proceed();
                } catch (Throwable e) {
                    Log.error("Failed to invoke method: " + invocation.getMethod().getName(), e);
                }
            }
        }.start();       

        return null;
    }
}
