package com.ur.view.gui.threading;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation can be appplied to any void method (return type must be <code>void</code>) and will cause that method to be
 * invoked on a separate, newly constructed thread. The caller should realize that their method invocations will take place asynchronously.
 * 
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RunInBackground {
    /**
     * Used as the thread name. Each call gets a new thread, so several live threads can share this
     * name.
     */
    String name() default "Background-Thread";
}
