/*
 * Hook taking a robot installation, for use after one is created.
 */
package com.ur.view.domain.installation;

import gui.installation.RobotInstallation;

public interface PostCreateInstallation
{
    void postCreate(RobotInstallation robotInstallation);
}
