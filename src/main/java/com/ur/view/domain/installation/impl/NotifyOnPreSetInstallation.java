/*
 * Before an installation is replaced, fires a PRE_NEW_INSTALLATION notification to
 * ProgramEventListener listeners via the event manager, as the counterpart of the post-set
 * notifier. Neither the old nor the new installation is passed along.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventManager;
import com.ur.view.domain.installation.PreSetInstallation;

import gui.installation.RobotInstallation;

import javax.inject.Inject;

public class NotifyOnPreSetInstallation implements PreSetInstallation
{
    private final EventManager eventManager;

    @Inject
    public NotifyOnPreSetInstallation(EventManager eventManager)
    {
        this.eventManager = eventManager;
    }

    @Override
    public void preLoad(RobotInstallation oldInstallation, RobotInstallation newInstallation) {
        eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_INSTALLATION));
    }
}
