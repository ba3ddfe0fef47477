/*
 * Supplies the NotNull annotation to the base interceptor, along with a check that rejects only
 * null and the matching failure message.
 */
package gui.program;

import java.lang.reflect.Method;

/**
 * The concrete interceptor used for parameters annotated with @NotNull
 */
public class NotNullArgumentInterceptor extends ArgumentInterceptor {
    /**
     * Constructor
     */
    public NotNullArgumentInterceptor() {
        super(NotNull.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isArgumentValid(Object argument) {
        // Only null fails; any other value passes.
        if (argument != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String createExceptionMessage(Method method, Class parameterOfType, int parameterIndex) {
        // Example: a null String as parameter 0 of setName gives "Null is not accepted as argument
        // for parameter number 0 of type String in method setName".
        return "Null is not accepted as argument for parameter number "
                + parameterIndex + " of type " + parameterOfType.getSimpleName()
                + " in method " + method.getName();
    }
}
