package gui.main;

public interface InitializeRobotListener {
		
	/**
	 * Receives a flag telling whether the robot is initialized.
	 */
	void initializeRobot(boolean isInitialized);

}
