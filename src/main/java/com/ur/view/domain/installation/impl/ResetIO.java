/*
 * Resets the output actions of the incoming installation before it is set; a null new installation
 * is skipped silently.
 */
package com.ur.view.domain.installation.impl;

import com.ur.view.domain.installation.PreSetInstallation;

import gui.installation.RobotInstallation;

public class ResetIO implements PreSetInstallation {

    @Override
    public void preLoad(RobotInstallation oldInstallation, RobotInstallation newInstallation) {
        if (newInstallation != null) {
            newInstallation.resetOutputActions();
        }
    }
}
