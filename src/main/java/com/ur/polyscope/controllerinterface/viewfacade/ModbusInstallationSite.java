package com.ur.polyscope.controllerinterface.viewfacade;

/**
 * Where the controller interface finds the current installation's Modbus setup.
 */
public interface ModbusInstallationSite {

	ModbusInstallation getInstallation();
}
