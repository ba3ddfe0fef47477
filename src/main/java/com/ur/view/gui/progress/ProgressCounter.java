package com.ur.view.gui.progress;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Annotated method should be listed by the progress counting framework, which can visualize program execution progress in the GUI
 */

@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target( ElementType.METHOD )
public @interface ProgressCounter {

}
