/*
 * Marker for method parameters, kept at runtime so StringNotNullOrEmptyArgumentInterceptor can
 * look it up through reflection.
 */
package gui.program;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface StringNotNullOrEmpty {

}
