package gui.main;

public interface InitializeRobotListener {
		
	/**
	 * Receives a flag telling whether the robot has the Euromap67 module, as chosen when it is initialized.
	 */
	void initializeRobot(boolean isInitialized);

}
