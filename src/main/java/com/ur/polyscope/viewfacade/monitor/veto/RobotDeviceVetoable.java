package com.ur.polyscope.viewfacade.monitor.veto;

/**
 * The choice between the real and the simulated robot, which a screen may forbid while it is
 * shown.
 */
public interface RobotDeviceVetoable {
	void addSimulatedDeviceVeto(Class<?> vetoer);

	void removeSimulatedDeviceVeto(Class<?> vetoer);

	void addRealDeviceVeto(Class<?> vetoer);

	void removeRealDeviceVeto(Class<?> vetoer);
}
