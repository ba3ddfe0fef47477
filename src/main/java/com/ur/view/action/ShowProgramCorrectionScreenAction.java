/*
 * An InterceptableAction that also accepts a popup-menu flag.
 */
package com.ur.view.action;

import com.ur.polyscope.viewfacade.swing.InterceptableAction;

public interface ShowProgramCorrectionScreenAction extends InterceptableAction {

    void setPopupMenuAction(boolean popupMenuAction);
}
