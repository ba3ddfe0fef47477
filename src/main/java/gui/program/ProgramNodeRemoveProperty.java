/*
 * Runtime-retained method annotation for methods that remove a node property, with UIThreadOnly
 * defaulting to false and removedValueType defaulting to String.class.
 */
package gui.program;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramNodeRemoveProperty {

	public boolean UIThreadOnly() default false;

	public Class<?> removedValueType() default String.class;
}
