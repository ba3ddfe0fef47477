package com.ur.polyscope.viewfacade.swing;

/**
 * A view that is entered with an argument and gives a result back when it is left.
 */
public interface ObjectEnterExit {
}
