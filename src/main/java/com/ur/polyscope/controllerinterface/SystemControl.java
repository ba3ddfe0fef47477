package com.ur.polyscope.controllerinterface;

/**
 * Powers the controller and the arm up and down.
 */
public interface SystemControl {

	void restartSCB();

	void powerOnController();

	void powerOffController();

	void powerOnArm();

	void powerOffArm();

	void releaseBrakes();

	void startArmSimulation();

	void cancelArmSimulation();
}
