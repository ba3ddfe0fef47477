/*
 * Hook receiving the newly set installation; the service binder registers its implementations.
 */
package com.ur.view.domain.installation;

import gui.installation.RobotInstallation;

public interface PostSetInstallation
{
    void postLoad(RobotInstallation newInstallation);
}
