/*
 * Holds one payload estimation sample, made of a pose, a joint position vector and a wrench, all
 * set once in the constructor and only read afterwards.
 */
package com.ur.view.tcp.infrastructure;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.Wrench;

public class PayloadEstimationMeasurement {

    private final Pose6d pose;
    private final JointPositionVector jointPositionVector;
    private final Wrench wrench;

    /**
     * Stores the given references as they are, with no null checks or copies.
     */
    public PayloadEstimationMeasurement(Pose6d pose, JointPositionVector jointPositionVector, Wrench wrench) {
        this.pose = pose;
        this.jointPositionVector = jointPositionVector;
        this.wrench = wrench;
    }

    public Pose6d getPose() {
        return pose;
    }

    public JointPositionVector getJointPositionVector() {
        return jointPositionVector;
    }

    public Wrench getWrench() {
        return wrench;
    }
}
