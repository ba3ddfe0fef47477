/*
 * Service contract for getting and replacing the current RobotInstallation and reaching its parts.
 * These are TCP settings, the Modbus interface, installation variables, components looked up by
 * class and the contributions provider. The contract also covers creating a default installation,
 * loading from a file or restoring the previous one, writing the preamble script and clearing
 * errors. It combines the controller-interface and move lookup services.
 */
package gui.installation;

import com.ur.polyscope.controllerinterface.modbus.ModbusInterface;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceRobotInstallationLookupService;
import com.ur.polyscope.move.viewfacade.MoveRobotInstallationLookupService;
import com.ur.polyscope.viewfacade.installation.InstallationComponent;
import com.ur.view.polyscope.module.InstallationContributionsProvider;
import com.ur.view.tcp.domain.TCPSettings;

import gui.program.ScriptGeneratorLookup;

import java.io.File;

public interface RobotInstallationLookupService
    extends ControllerInterfaceRobotInstallationLookupService, MoveRobotInstallationLookupService {
  RobotInstallation getInstallation();
  TCPSettings getTCPSettings();
  void createDefaultInstallation(String s);
  ModbusInterface getModbusInterface();
  void setInstallation(RobotInstallation installation);
  void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);
  void clearErrors(RobotInstallation oldInstallation);
  InstallationVariables getInstallationVariables();
  RobotInstallation load(File file, String fileName);
  <T extends InstallationComponent> T getComponent(Class<T> componentType);
  InstallationContributionsProvider getInstallationContributionsProvider();
  void loadPreviousInstallation();
}
