/*
 * Checks a candidate installation and supplies the error message for it. Of the three outcomes
 * only VALID counts as valid, so ERROR and DECLINED both fail.
 */
package com.ur.view.domain.installation;

import com.ur.swing.dialog.ErrorMessage;

import gui.installation.RobotInstallation;

public interface SetInstallationValidator
{
    enum Validity
    {
        VALID, ERROR, DECLINED;

        public boolean isValid()
        {
            return this == Validity.VALID ? true : false;
        }
    }

    Validity validate(RobotInstallation newInstallation);

    ErrorMessage getErrorMessage(RobotInstallation newInstallation);
}
