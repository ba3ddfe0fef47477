/*
 * After an installation is set, pushes it to the controller; a null installation throws
 * NullPointerException here.
 */
package com.ur.view.domain.installation.impl;

import com.ur.view.domain.installation.PostSetInstallation;

import gui.installation.RobotInstallation;

public class SendControllerStateOnPostSetInstallation implements PostSetInstallation
{
    @Override
    public void postLoad(RobotInstallation newInstallation)
    {
        newInstallation.sendInstallationToController();
    }
}
