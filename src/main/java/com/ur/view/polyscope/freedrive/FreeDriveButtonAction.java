/*
 * Handles the dashboard command "freedrivemode <arg>": canHandleMessage tests the pattern, and
 * execute reads the first argument, maps it case-insensitively onto Setting and adjusts the
 * freedrive privilege looked up at construction. "restricted" caps the privilege at
 * ONLY_IN_REDUCED_MODE, "enabled" removes the restrictions registered under this action, and any
 * other word yields a failure message.
 */
package com.ur.view.polyscope.freedrive;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ScriptActionDefinitionParser;
import com.ur.polyscope.security.FreedriveModeAvailability;
import com.ur.polyscope.security.Privileges;
import com.ur.security.Privilege;

import javax.inject.Inject;

public class FreeDriveButtonAction implements DashBoardAction {
  private static final ScriptActionDefinitionParser FREE_DRIVE_MODE =  new ScriptActionDefinitionParser("freedrivemode <arg>");
  private final Privilege<FreedriveModeAvailability> privilege;

  @Inject
  public FreeDriveButtonAction(Privileges privileges) {
    privilege = privileges.getPrivilege(FreedriveModeAvailability.POINT);
  }

  @Override
  public boolean canHandleMessage(final String originalMessage) {
    return FREE_DRIVE_MODE.isMatch(originalMessage);
  }

  @Override
  public String execute(final String originalMessage) { 
    String setting = FREE_DRIVE_MODE.getArgument(0, originalMessage);
    
    try { 
      // Upper-casing lets "Restricted" or "restricted" become RESTRICTED; an unknown word makes
      // valueOf throw IllegalArgumentException, which the catch below turns into the failure
      // message.
      switch (FreeDriveButtonAction.Setting.valueOf(setting.toUpperCase())) {
        case ENABLED:
          return setEnabled();
        case RESTRICTED:
          return setRestricted();
      } 
    } catch (IllegalArgumentException e) {
      return String.format("Failed to configure freedrive button.");
    }
    // Java needs a return after a switch without a default, although both constants already
    // return.
    return String.format("Failed to configure freedrive button.");
  }

  private String setRestricted() {
    privilege.addMaximumRestriction(this, FreedriveModeAvailability.ONLY_IN_REDUCED_MODE);
    return "Freedrive button is now only available in reduced mode.";
  }

  private String setEnabled() {
    privilege.removeRestrictions(this);
    return "Freedrive button is now enabled in both reduced and normal mode.";
  }

  public enum Setting {
    ENABLED, RESTRICTED;

    public String getSetting() {
      return name().toLowerCase();
    }
  }
}
