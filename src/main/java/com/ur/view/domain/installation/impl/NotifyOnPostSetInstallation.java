/*
 * After an installation is set, fires a POST_NEW_INSTALLATION notification to ProgramEventListener
 * listeners through the injected event manager. The installation argument itself is not used.
 */
package com.ur.view.domain.installation.impl;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventManager;
import com.ur.view.domain.installation.PostSetInstallation;

import gui.installation.RobotInstallation;

import javax.inject.Inject;

public class NotifyOnPostSetInstallation implements PostSetInstallation
{
    private final EventManager eventManager;

    @Inject
    public NotifyOnPostSetInstallation(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void postLoad(RobotInstallation newInstallation) {
        eventManager.fireEvent(ProgramEventListener.class, ProgramEventType.notificationStrategy(ProgramEventType.POST_NEW_INSTALLATION));
    }
}
