/*
 * Runtime-retained method annotation marking methods that change program entities, with a
 * forceUpdate flag defaulting to false.
 */
package gui.program;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramEntitiesChange {

	public boolean forceUpdate() default false;
}
