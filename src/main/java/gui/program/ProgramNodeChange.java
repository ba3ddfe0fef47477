/*
 * Runtime-retained method annotation marking setters that change a program node; PopupNode's
 * setters carry it. UIThreadOnly defaults to false.
 */
package gui.program;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ProgramNodeChange {

	public boolean UIThreadOnly() default false;
}
