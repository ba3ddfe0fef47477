/*
 * Before the switch, writes the outgoing installation's variables to disk so their values are
 * kept; the new installation is ignored.
 */
package com.ur.view.domain.installation.impl;

import com.ur.view.domain.installation.PreSetInstallation;
import com.ur.view.polyscope.persistence.installation.RobotInstallationPersistence;

import gui.installation.RobotInstallation;

public class SaveInstallationVariablesForOldInstallation implements PreSetInstallation
{
    @Override
    public void preLoad(RobotInstallation oldInstallation, RobotInstallation newInstallation)
    {
        RobotInstallationPersistence.writeInstallationVariablesToDisk(oldInstallation);
    }
}
