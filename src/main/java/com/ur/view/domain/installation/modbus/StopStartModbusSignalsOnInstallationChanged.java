/*
 * Stops the Modbus connections of the old robot installation in preLoad, and in postLoad runs
 * loadTest and then starts the connections of the new installation. preLoad acts on the old
 * installation alone and postLoad on the new one alone.
 */
package com.ur.view.domain.installation.modbus;

import com.ur.view.domain.installation.PostSetInstallation;
import com.ur.view.domain.installation.PreSetInstallation;

import gui.installation.RobotInstallation;

public class StopStartModbusSignalsOnInstallationChanged implements PreSetInstallation, PostSetInstallation{


    public void preLoad(RobotInstallation oldInstallation, RobotInstallation newInstallation) {
        // A null old installation is skipped, so nothing is stopped.
        if (oldInstallation != null) {
            oldInstallation.getModbusInterface().stopModbusConnections();
        }
    }


    public void postLoad(RobotInstallation newInstallation) {
        //start up new Modbus stuff
        newInstallation.getModbusInterface().loadTest();
        newInstallation.getModbusInterface().startModbusConnections();
    }
}
