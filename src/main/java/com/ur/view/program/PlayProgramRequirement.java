/*
 * Interface with a single check method that takes no arguments and returns a boolean.
 */
package com.ur.view.program;

public interface PlayProgramRequirement {
    boolean check();
}
