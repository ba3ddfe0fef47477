/*
 * Passes only when the robot mode from the recipe's last provider equals RUNNING; the provider is
 * read on every check.
 */
package com.ur.view.program;

import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.RobotMode;

import javax.inject.Inject;
import javax.inject.Provider;

public class RunningRobotRequirement implements PlayProgramRequirement {
    private final Provider<RobotMode> provider;

    @Inject
    private RunningRobotRequirement(@Source(RobotMode.class) Recipe<RobotMode> robotModeRecipe) {
        this.provider = robotModeRecipe.lastProvider();
    }

    public boolean check() {
        if (provider.get().getRobotMode() == com.ur.view.constants.dev.RobotMode.RUNNING) return true;

        return false;
    }
}
