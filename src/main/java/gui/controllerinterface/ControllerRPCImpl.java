/*
 * Serves controller queries for the GUI by forwarding each call to a new HMC created for that
 * call, so this class holds no state between calls. Expression checks, kinematics, path sampling,
 * TCP pose and force, and payload estimation all pass their arguments through unchanged and return
 * HMC's result. setRealRobotBlocking is the one method that goes to ControllerSocket instead, and
 * only while the socket reports a connection.
 */
package gui.controllerinterface;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.PayloadEstimationResult;
import com.ur.polyscope.controllerinterface.Wrench;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceBlend;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfacePositionNode;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Package-private. Other code reaches it through the ControllerInterfaceBinding bindings or
 * through the expression validators, which construct it directly.
 */
class ControllerRPCImpl implements ControllerRPC {
    @Override
    public double getPayloadMass() {
        return new HMC().getPayloadMass();
    }

    public String parseExpressionCheck(String expression) {
        return new HMC().parseExpressionCheck(expression);
    }

    public String parseAssignmentExpressionCheck(String expression) {
        return new HMC().parseAssignmentExpressionCheck(expression);
    }

    @Override
    public String analyseExpression(String expression) throws RuntimeException {
        return new HMC().analyseExpression(expression);
    }

    public boolean isRobotMountingCorrect() {
        return new HMC().isRobotMountingCorrect();
    }

    @Override
    public void setRealRobotBlocking() {
        // When the socket is not connected, the request is dropped with no error and no retry.
        if (ControllerSocket.isConnected()) {
            ControllerSocket.sendSetRealRobotBlocking();
        }
    }

    public JointPositionVector getRealJointPositions() {
        return new HMC().getRealJointPositions();
    }

    public JointPositionVector getSimJointPositions() {
        return new HMC().getSimJointPositions();
    }

    @Override
    public Point3d[] getJointPath(ControllerInterfacePositionNode fromNode, ControllerInterfacePositionNode toNode,
                                  double pointSpacing) {
        // pointSpacing goes to HMC as given; this method does no checking or scaling of it.
        return new HMC().getJointPath(fromNode, toNode, pointSpacing);
    }

    @Override
    public Point3d[] getBlendPath(ControllerInterfaceBlend blend, double pointSpacing) {
        return new HMC().getBlendPath(blend, pointSpacing);
    }

    @Override
    public Pose6d getTCPPose(JointPositionVector jointPositions) {
        return new HMC().getTCPPose(jointPositions);
    }

    @Override
    public Wrench getTCPForce(boolean payloadCompensated) {
        return new HMC().getTCPForce(payloadCompensated);
    }

    @Override
    public PayloadEstimationResult estimatePayload(Pose6d[] planeFits, Wrench[] planeForces) {
        return new HMC().estimatePayload(planeFits, planeForces);
    }

    public int getKinematicFlags() {
        return new HMC().getKinematicFlags();
    }

    /**
     * This overload takes a full Pose6d. The next one takes a position and an axis-angle as
     * Point3d, and both hand near_jpv to HMC unchanged.
     */
    public JointPositionVector getInverseKinematics(Pose6d pose, JointPositionVector near_jpv) {
        return new HMC().getInverseKinematics(pose, near_jpv);
    }

    @Override
    public JointPositionVector getInverseKinematics(Point3d pos, Point3d axisangle, JointPositionVector near_jpv) {
        return new HMC().getInverseKinematics(pos, axisangle, near_jpv);
    }

    /**
     * MoveL inverse kinematics is overloaded for Vector3d and Point3d arguments, and both
     * overloads forward the same way.
     */
    public JointPositionVector getInverseKinematicsMoveL(Vector3d translation, Vector3d axisangle,
                                                         JointPositionVector referenceJointPositionVector) {
        return new HMC().getInverseKinematicsMoveL(translation, axisangle, referenceJointPositionVector);
    }

    public JointPositionVector getInverseKinematicsMoveL(Point3d translation, Point3d axisangle,
                                                         JointPositionVector referenceJointPositionVector) {
        return new HMC().getInverseKinematicsMoveL(translation, axisangle, referenceJointPositionVector);
    }

    public boolean canBeReachByMoveL(Pose6d targetPose6d, JointPositionVector referenceJointPositionVector,
                                     JointPositionVector possiblyDiscontinuousTargetJointPositionVector) {
        return new HMC().canBeReachByMoveL(targetPose6d, referenceJointPositionVector,
                possiblyDiscontinuousTargetJointPositionVector);
    }
}
