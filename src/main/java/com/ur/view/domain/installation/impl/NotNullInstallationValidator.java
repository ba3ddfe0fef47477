/*
 * Rejects a null installation with ERROR, logging the case, and accepts any other.
 */
package com.ur.view.domain.installation.impl;

import com.ur.swing.dialog.ErrorMessage;
import com.ur.util.logging.Log;
import com.ur.view.domain.installation.SetInstallationValidator;

import gui.installation.RobotInstallation;
import gui.tools.ErrorMessageProvider;

import javax.inject.Inject;

public class NotNullInstallationValidator implements SetInstallationValidator
{
    private final ErrorMessageProvider messageProvider;

    @Inject
    private NotNullInstallationValidator(ErrorMessageProvider messageProvider)
    {
        this.messageProvider = messageProvider;
    }

    @Override
    public Validity validate(RobotInstallation newInstallation)
    {
        // There are no further checks: any non-null installation is VALID, whatever its content.
        if (newInstallation == null) {
            Log.error("Installation was null, returning without changing local RobotInstallation reference");
            return Validity.ERROR;
        }
        return Validity.VALID;
    }

    @Override
    public ErrorMessage getErrorMessage(RobotInstallation newInstallation)
    {
        // Ignores its argument and returns the same unrecognized-file message whatever was passed,
        // including a non-null installation.
        return messageProvider.notARecognizedInstallationFile();
    }
}
