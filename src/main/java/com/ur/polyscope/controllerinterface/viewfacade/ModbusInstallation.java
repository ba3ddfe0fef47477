package com.ur.polyscope.controllerinterface.viewfacade;

import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;

/**
 * An installation as far as Modbus goes.
 */
public interface ModbusInstallation {

	ModbusInterface getModbusInterface();

	/**
	 * Tells the installation's listeners that it was modified.
	 */
	void fireInstallationChangedEvent();
}
