package gui.program;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * Base class for interceptors that check the arguments of intercepted method calls.
 * <p>
 * Create a descendant of this class and implement methods isArgumentValid() and createExceptionMessage().
 * The descendant's constructor passes the tag annotation class to super's constructor.
 * In the target method apply that tag annotation to the parameters you wish to inspect.
 */
public abstract class ArgumentInterceptor implements MethodInterceptor {
    /** Hold the tag used to mark an argument of interest */
    Class <? extends Annotation> annotationClass;

    /** Construct an instance from the given annotation */
    public ArgumentInterceptor(Class <? extends Annotation> annotationClass ) {
        this.annotationClass = annotationClass;
    }

    /**
     * Called when an intercepted method is called. Throws an IllegalArgumentException for the first argument
     * that isArgumentValid() rejects and that carries the tag annotation; otherwise calls the target.
     *
     * @param invocation Defines the target method call to be tested
     * @return the result of the target call
     * @throws java.lang.Throwable the proceed method may throw an exception of it's own
     */
    public Object invoke(MethodInvocation invocation) throws Throwable {

        // guard against target with no arguments
        Object[] ret = invocation.getArguments();
        if (ret.length > 0 ) {
            // store the annotation for each argument
            Annotation[][] parameterAnnotations = invocation.getMethod().getParameterAnnotations();
            Class[] parameterClasses = invocation.getMethod().getParameterTypes();

            // iterate over the parameters
            for (int i = 0; i < parameterAnnotations.length; i++) {
                if (!isArgumentValid(ret[i])) {
                    // make a simple definition for the annotations this argument carries
                    Annotation[] annotations = parameterAnnotations[i];
                    // go through the list of annotations on this argument looking for the tag
                    for (Annotation annotation : annotations) {
                        // throw the exception if the expected annotation is present
                        if (annotation.annotationType() == annotationClass) {
                            // find the name of the class corresponding to the target context
                            String className = invocation.getMethod().getDeclaringClass().getName();
                            // Computed only on the failure path.
                            String methodDeclaringInterface = getInterfaceNameFromMethod(invocation.getMethod());
                            // The argument number is one-based, e.g. i = 0 is reported as argument
                            // 1.
                            throw createException(invocation.getMethod(), parameterClasses[i], i + 1, className, methodDeclaringInterface);
                        }
                    }
                }
            }
        }
        return invocation.proceed();    // no tagged argument was invalid, so call the target
    }


    /**
     * Tests one argument of the intercepted call.
     * @param argumentState the value of the argument
     * @return true if the argument is valid
     */
    protected abstract boolean isArgumentValid(Object argumentState);


    /**
     * Abstract method used to create a message to attach to the thrown exception
     *
     * @param method the intercepted method
     * @param cls     the type of the invalid parameter
     * @param argNumber  one-based number of the invalid argument
     * @return the exception message to be returned for invalid parameters
     */
    protected abstract String createExceptionMessage(Method method, Class cls, int argNumber);

    /** Creates and throws the exception with an adjusted stack trace
     * @param method the intercepted method
     * @param cls     the type of the invalid parameter
     * @param argNumber  one-based number of the invalid argument
     * @param interceptedClass class name to be replaced in the exception stack trace
     * @param interfaceWithMethod class name to be used instead in the exception stack trace
     * @throws java.lang.IllegalArgumentException exception
     */
    private IllegalArgumentException createException(Method method, Class cls, int argNumber, String interceptedClass, String interfaceWithMethod ) {
        String exceptionMessage = createExceptionMessage(method, cls, argNumber);
        // create it
        IllegalArgumentException ret = new IllegalArgumentException( exceptionMessage);
        // A 10-frame trace becomes 6 frames, the original frames 4 to 9, with the intercepted
        // class renamed to the interface.
        ret.setStackTrace(createStackTraceWithoutTopFour(ret.getStackTrace(), interceptedClass, interfaceWithMethod));
        // Throws instead of returning, so the throw at the call site is never reached.
        throw ret;
    }


    /**
     * Returns the name of the first interface of the method's declaring class that has the method,
     * or the name of the declaring class if none has it.
     * @param method to be looked up
     * @return the name of the interface or class
     */
    private String getInterfaceNameFromMethod (Method method) {
        // find all interfaces implemented by the declaring class
        Class[] interfaces = method.getDeclaringClass().getInterfaces();
        // fall back to the declaring class
         String interfaceWithInterceptedMethod = method.getDeclaringClass().getName();
        // look for the first interface which holds the method
        for (Class cl : interfaces) {
            if (isMethodInClass(method, cl)) {
                interfaceWithInterceptedMethod = cl.getName();
                break;
            }
        }
        return interfaceWithInterceptedMethod;
    }

    /**
     * Looks up a public method with the same name and parameter types in the given class.
     * @param m method to be looked up in the specified class
     * @param c class seeking the method
     * @return true if the class has such a method
     */
    private boolean isMethodInClass (Method m, Class c) {
        boolean ret = true;
        try {
            // Matches public methods, inherited ones included, with exactly these parameter types.
            c.getMethod(m.getName(), m.getParameterTypes());
        } catch (NoSuchMethodException ex) {
            ret = false;
        }
        return ret;
    }

    /**
     * Craft a stack trace with the first 4 entries omitted and all entries of contractorClass replaced with implementationClass.
     * The original stack trace is returned if it is null or has no more than 4 entries.
     * @param stackTraceElements original stack trace
     * @param contractorClass  class name to be replaced
     * @param implementationClass class name to be used instead
     * @return the adjusted stack trace
     */
    private synchronized StackTraceElement[] createStackTraceWithoutTopFour(StackTraceElement[] stackTraceElements, String contractorClass, String implementationClass) {
        int length = 4;
        StackTraceElement[] ret = stackTraceElements;
        // approve the index and the list itself
        if ((stackTraceElements != null) && (length = stackTraceElements.length - 4) > 0) {
            // allocate memory for the same length - the number of elements
            ret = new StackTraceElement[length];
            // compact the stack trace, and string replace class names necessary
            for (int i = 0; i < length; i++) {
                 // string replace not necessary if the class names don't match
                if (contractorClass.equals(stackTraceElements[i+4].getClassName())) {
                    // manufacture the new element using the replacement class
                    ret[i] = new StackTraceElement(implementationClass, stackTraceElements[i + 4].getMethodName(), "", 0);
                } else {
                    ret[i] = stackTraceElements[i + 4];
                }
            }
        }
        return ret;
    }
}
