/*
 * Base for robot state package consumers that fixes the package type at construction and holds the
 * shared RobotState that subclasses fill in; initialize must run before robotState is used.
 */
package com.ur.view.stream;

import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.RobotStatePackageConsumer;
import com.ur.view.constants.comm.RobotStatePackageType;

public abstract class AbstractRobotStatePackageConsumer implements RobotStatePackageConsumer{
    private RobotStatePackageType type;
    protected RobotState robotState;

    public AbstractRobotStatePackageConsumer(RobotStatePackageType type) {
        this.type = type;
    }

    @Override
    public RobotStatePackageType getPackageType() {
        return type;
    }

    public void initialize(RobotState robotStateToEditHere) {
        this.robotState = robotStateToEditHere;
    }
}
