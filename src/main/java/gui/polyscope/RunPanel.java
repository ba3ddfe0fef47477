/*
 * Adds no members of its own to ObjectEnterExit.
 */
package gui.polyscope;

import com.ur.polyscope.viewfacade.swing.ObjectEnterExit;

public interface RunPanel extends ObjectEnterExit {

}
