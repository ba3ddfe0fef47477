/*
 * Implements the robot-mode listener facade by passing each call on to another object. Dialog
 * checks go to URDialogCreator, and any bad robot state starts robot initialization.
 * Startup-screen checks ask the main panel whether one of the listed card types is active.
 */
package com.ur.view.monitor;

import com.ur.polyscope.viewfacade.initialization.RobotInitializationService;
import com.ur.polyscope.viewfacade.monitor.RobotModeListenerFacade;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.serialnumber.SerialNumberScreen;

import gui.main.MainPanel;
import gui.tools.URDialogCreator;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RobotModeListenerFacadeImplementation implements RobotModeListenerFacade {
    /**
     * Card types counted as startup screens; there is one entry, the serial number screen.
     */
    private static final List<Class<?>> STARTUP_SCREENS = asList(
            SerialNumberScreen.class);

    private final RobotInitializationService initializationService;
    /**
     * The main panel is looked up on each startup-screen check instead of being held from
     * construction.
     */
    private final Provider<MainPanel> mainPanelProvider;

    @Inject
    public RobotModeListenerFacadeImplementation(
            final RobotInitializationService initializationService,
            final Provider<MainPanel> mainPanelProvider) {
        this.initializationService = initializationService;
        this.mainPanelProvider = mainPanelProvider;
    }

    @Override
    public boolean isShowingADialog() {
        return URDialogCreator.isShowingADialog();
    }

    @Override
    public void informUserOfBadRobotState(final RobotMode robotMode, final Object listener) {
        // Both arguments are ignored, so every reported mode leads to the same initialization
        // call.
        initializationService.initializeRobot();
    }

    @Override
    public boolean isShowingStartupScreens() {
        return mainPanelProvider.get().isOneOfCardsActive(STARTUP_SCREENS);
    }

    /**
     * Wraps the varargs array as a fixed-size list typed as List<Class<?>>.
     */
    private static List<Class<?>> asList(final Class<?>... cardPanelTypes) {
        return Arrays.asList(cardPanelTypes);
    }

}
