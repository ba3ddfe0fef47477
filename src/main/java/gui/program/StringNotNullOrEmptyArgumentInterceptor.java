/*
 * Supplies the validity test and the error text for parameters marked StringNotNullOrEmpty,
 * registering that annotation with the ArgumentInterceptor base.
 */
package gui.program;

import java.lang.reflect.Method;

public class StringNotNullOrEmptyArgumentInterceptor extends ArgumentInterceptor {

	public StringNotNullOrEmptyArgumentInterceptor() {
		super(StringNotNullOrEmpty.class);
	}

	@Override
	protected boolean isArgumentValid(final Object argument) {
		// Only a non-empty String passes; null, an empty String and any non-String value all fail.
		if (argument != null && argument instanceof String) {
			if (((String) argument).isEmpty())
				return false;
			else
				return true;
		} else
			return false;
	}

	@Override
	protected String createExceptionMessage(final Method method, final Class annotationClass, int parameterNumber) {
		// For example, parameter 2 of a method setName yields "...parameter number 2 of type
		// StringNotNullOrEmpty in method setName".
		return "Null or empty String is not accepted as argument for parameter number " + parameterNumber + " of type " + annotationClass.getSimpleName() + " in method " + method.getName();
	}

}
