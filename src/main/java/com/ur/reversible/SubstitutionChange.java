package com.ur.reversible;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that swaps one value for another through the method named by {@link #method()}.
 * The method named takes the original and the substitute; undoing calls it with the two swapped.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubstitutionChange {

	String method();
}
