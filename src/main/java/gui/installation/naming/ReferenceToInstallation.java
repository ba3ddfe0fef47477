package gui.installation.naming;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark that a NamedEntity is only a reference to an entity defined in the installation.
 * Entities carrying this annotation are not registered by the naming service.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ ElementType.TYPE })
public @interface ReferenceToInstallation {
}
