/*
 * Contract for one setup contribution: a title, an action name and the card panel that action
 * shows. It also supplies a restricted point typed by lockable privilege level, and extra hidden
 * card panels.
 */
package com.ur.view.polyscope.module;

import com.ur.polyscope.security.RestrictedPoint;
import com.ur.polyscope.security.privilege.LockablePrivilegeLevel;
import com.ur.swing.CardPanel;

import java.util.Collection;

public interface SetupModule {

    String getTitle();

    String getActionName();

    CardPanel getCardPanel();

    RestrictedPoint<LockablePrivilegeLevel> getRestrictedPoint();

    Collection<CardPanel> getHiddenCardPanels();
}
