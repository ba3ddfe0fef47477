/*
 * Adds no members, giving an InterceptableAction a distinct type.
 */
package com.ur.view.action;

import com.ur.polyscope.viewfacade.swing.InterceptableAction;

public interface ShowExpertScreenAction extends InterceptableAction {
}
