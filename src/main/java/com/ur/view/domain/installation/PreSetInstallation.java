/*
 * Hook receiving both the outgoing and the incoming installation before the switch.
 */
package com.ur.view.domain.installation;

import gui.installation.RobotInstallation;

public interface PreSetInstallation
{
    void preLoad(RobotInstallation oldInstallation, RobotInstallation newInstallation);
}
