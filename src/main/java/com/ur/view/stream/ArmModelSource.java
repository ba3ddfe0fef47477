/*
 * Turns each robot state update into an Arm model and its parts. The constructor registers it with
 * the event manager as a strong listener. On each update it builds the cartesian info, the tool
 * and one Joint per JointType from the RobotState. It emits these through the cartesian, tool and
 * joint sources, then broadcasts the Arm to its own subscribers.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.monitor.Source;
import com.ur.monitor.model.Arm;
import com.ur.monitor.model.CartesianInfo;
import com.ur.monitor.model.Joint;
import com.ur.monitor.model.JointType;
import com.ur.monitor.model.Tool;
import com.ur.util.event.EventManager;
import com.ur.view.constants.dev.JointMode;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Source(Arm.class)
class ArmModelSource extends ModelSource<Arm> implements RobotStateListener {

    private CartesianInfoModelSource cartesianInfoModelSource;

    private ToolModelSource toolModeSource;

    private JointModelSource jointModeSource;

    /**
     * Construction registers this object, so updates start arriving as soon as the injector
     * creates it.
     */
    @Inject
    private ArmModelSource(EventManager eventManager, CartesianInfoModelSource cartesianInfoModelSource,
                           ToolModelSource toolModeSource, JointModelSource jointModeSource) {
        this.cartesianInfoModelSource = cartesianInfoModelSource;
        this.toolModeSource = toolModeSource;
        this.jointModeSource = jointModeSource;
        eventManager.addStrongListener(RobotStateListener.class, this);
    }

    public void updateRobotState(RobotState robotState) {

        List<Joint> joints = new ArrayList<Joint>();

        // The same CartesianInfo instance goes into the Tool and to the cartesian source.
        final CartesianInfo cartesianInfo = new CartesianInfo(robotState.tcpOffset,
                robotState.tool);

        final Tool tool = new Tool(cartesianInfo, robotState.toolVoltage48V,
                robotState.toolOutputVoltage, robotState.toolCurrent,
                robotState.toolTemperature, robotState.toolMode);

        // Per-joint arrays are indexed by getJointNumber(), while positions and speeds are looked
        // up by JointType; mode integers are turned into JointMode values here.
        for (JointType each : JointType.values()) {
            joints.add(new Joint(each,
                                 robotState.jointPosition.getJoint(each),
                                 robotState.targetJointPosition.getJoint(each),
                                 robotState.jointSpeed.getJoint(each),
                                 robotState.jointCurrent[each.getJointNumber()],
                                 robotState.jointVoltage[each.getJointNumber()],
                                 robotState.jointMotorTemperature[each.getJointNumber()],
                                 robotState.jointMicroTemperature[each.getJointNumber()],
                                 JointMode.byId(robotState.jointMode[each.getJointNumber()])));
        }

        Arm arm = new Arm(robotState.real, robotState.robotPowerOn, tool, joints);
        // Part models are emitted before the Arm, so their subscribers see a cycle's parts before
        // the whole arm.
        cartesianInfoModelSource.emit(cartesianInfo);
        toolModeSource.emit(tool);
        jointModeSource.emit(joints);

        broadcaster.next(arm);
    }
}
