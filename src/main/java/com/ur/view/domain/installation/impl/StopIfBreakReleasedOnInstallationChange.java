/*
 * Before an installation is replaced, asks the controller to stop the robot if its brakes are
 * released; both installation arguments are ignored.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.view.domain.installation.PreSetInstallation;

import gui.installation.RobotInstallation;

public class StopIfBreakReleasedOnInstallationChange implements PreSetInstallation {

    @Override
    public void preLoad(RobotInstallation oldInstallatoin, RobotInstallation newInstallation)
    {
        ControllerSocket.stopRobotIfBrakeReleased();
    }
}
