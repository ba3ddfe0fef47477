/*
 * Wraps static ControllerSocket and ControllerSocketSender calls and the latest RobotState
 * snapshot, giving ProgramControl connection checks, script sending, stop, pause, resume and
 * robot-state queries. Whether the robot is real or simulated comes from RobotDeviceService in the
 * brake and move checks, but from RobotState.real in isRealRobot.
 */
package com.ur.view.program;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;

import gui.polyscope.RobotDeviceService;

import javax.inject.Inject;

public class ProgramExecutor {

    private RobotDeviceService robotDeviceService;

    @Inject
    private ProgramExecutor(RobotDeviceService robotDeviceService) {
        this.robotDeviceService = robotDeviceService;
    }

    public void stopJoint() {
        ControllerSocketSender.sendStopJoint(1.5);
    }

    public boolean canExecute() {
        return ControllerSocket.isConnected();
    }

    /**
     * The user-program flag is set before writing and reset only when an exception is caught; a
     * false from writeBytes is returned with the flag still set.
     */
    public boolean acceptScript(ScriptWriter writer) {
        try {
            ControllerSocket.setUserProgramOnRobot(true);
            return ControllerSocket.writeBytes(writer.generateScript());
        } catch (Exception e) {
            Log.error("Could not send program code: ", e);
            ControllerSocket.setUserProgramOnRobot(false);
            return false;
        }
    }

    public boolean stopProgram() {
        return ControllerSocketSender.sendStopProgram();
    }

    public boolean pauseProgram() {
        return ControllerSocketSender.sendPauseProgram();
    }

    public boolean resumeProgram() {
        return ControllerSocketSender.sendResumeProgram();
    }

    /**
     * Releases brakes only when the robot is simulated and the latest state reports a security
     * stop.
     */
    public void releaseBreaksOnSecurityStopWhenSimulating() {
        RobotState latestRobotState = RobotState.getLatestRobotState();
        if (robotDeviceService.isSimulated()) {
            if (latestRobotState.securityStopped)
                ControllerSocketSender.sendReleaseBrakes();
        }
    }

    public boolean isProgramRunning() {
        final RobotState latestRobotState = RobotState.getLatestRobotState();
        return latestRobotState.programRunning;
    }

    public boolean isRealRobot() {
        RobotState latestRobotState = RobotState.getLatestRobotState();
        return latestRobotState.real;
    }

    /**
     * Failures are only logged; the caller gets no result.
     */
    public void stepProgram(ScriptWriter writer) {
        try {
            ControllerSocket.writeBytes(writer.generateScript());
        } catch (Exception e) {
            Log.error("Exception caught from ControllerSocket.writeBytes(): ", e);
        }
    }

    /**
     * True only when the start is defined, the robot is real and it is not within epsilon of the
     * start.
     */
    public boolean mustMoveToLocationOnRealRobot(final JointPositionVector startPosition, final double epsilon) {
        if (startPosition.isUndefined()) return false;
        if (!(robotDeviceService.isReal())) return false;
        if (!robotDeviceService.isAtLocation(startPosition, epsilon)) return true;

        return false;
    }
}
