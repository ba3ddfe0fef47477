/*
 * Answers the read-only dashboard command "getrobottype" by returning the enum constant name of
 * the robot type held in the injected settings, and ignores the input text.
 */
package com.ur.view.polyscope;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;

import gui.configuration.RobotSettings;

import javax.inject.Inject;

@ReadOnlyDashboardAction
public class GetRobotTypeAction extends DashBoardAction.Base {
    private final RobotSettings robotSettings;

    @Inject
    private GetRobotTypeAction(final RobotSettings robotSettings) {
        super("getrobottype");
        this.robotSettings = robotSettings;
    }

    public String execute(String input) {
        return robotSettings.getRobotType().name();
    }
}
