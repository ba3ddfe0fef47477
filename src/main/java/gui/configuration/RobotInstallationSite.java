/*
 * Holder of the current robot installation, which Configuration's static accessors delegate to; it
 * adds default loading and a modification check.
 */
package gui.configuration;

import com.ur.polyscope.controllerinterface.viewfacade.ModbusInstallationSite;

import gui.installation.RobotInstallation;

public interface RobotInstallationSite extends ModbusInstallationSite {
    boolean setInstallation(RobotInstallation newInstallation);
    RobotInstallation getInstallation();
    void loadDefaultInstallation();
    boolean hasModifications();
}
