package com.ur.polyscope.viewfacade.program;

/**
 * A named entity that belongs to the program rather than to the installation.
 */
public interface ProgramEntity {
}
