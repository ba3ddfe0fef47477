/*
 * Carries out system control commands. Controller power on and off go through the bash script
 * runner. Arm power, brake release and switching between the simulated and the real arm are sent
 * to the controller through socket calls.
 */
package gui.controllerinterface;

import com.ur.domain.tools.URBashscriptRunner;
import com.ur.polyscope.controllerinterface.ControllerSocket;
import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.polyscope.controllerinterface.SystemControl;

class SystemControlImpl implements SystemControl {
    public void restartSCB() {
        // restartSCB is the only method here that checks the connection; the other socket calls in
        // this class are made without that check.
        if (ControllerSocket.isConnected()) {
            ControllerSocketSender.sendRestartSCB();
        }
    }

    public void powerOnController() {
        URBashscriptRunner.startController();
    }

    public void powerOffController() {
        URBashscriptRunner.stopController();
    }

    public void powerOnArm() {
        ControllerSocket.sendPowerOnRobot();
    }

    public void powerOffArm() {
        ControllerSocket.sendPowerOffRobot();
    }

    public void releaseBrakes() {
        ControllerSocketSender.sendReleaseBrakes();
    }

    public void startArmSimulation() {
        ControllerSocket.sendSetSimulatedRobotBlocking();
    }

    public void cancelArmSimulation() {
        ControllerSocket.sendSetRealRobotBlocking();
    }
}
