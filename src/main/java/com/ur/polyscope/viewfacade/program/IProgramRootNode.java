package com.ur.polyscope.viewfacade.program;

/**
 * The root of a program tree, as program events hand it on.
 */
public interface IProgramRootNode {
}
