/*
 * Reacts to TCP settings changes only when the changed settings object is the very one held by the
 * current installation. Each of the three kinds of change pauses a running program. A TCP change
 * also sends the selected TCP's offset to the controller.
 */
package gui.installation.services;

import com.ur.polyscope.controllerinterface.ControllerSocketSender;
import com.ur.view.tcp.domain.TCPSettings;

import gui.installation.RobotInstallation;
import gui.installation.RobotInstallationLookupService;

import javax.inject.Inject;

/**
 * Listens to changes done to various tcp-settings, pauses the current running
 * program and sends the new tcp-transform to the controller.
 */
public class InstallationChangesToControllerListenerImpl implements
    RobotInstallation.InstallationChangesToControllerListener {

  private final RobotInstallationLookupService robotInstallationLookupService;


  @Inject
  public InstallationChangesToControllerListenerImpl(
      RobotInstallationLookupService robotInstallationLookupService) {
    this.robotInstallationLookupService = robotInstallationLookupService;
  }

  private boolean shouldChangesBeApplied(TCPSettings tcpSettings) {
    if(robotInstallationLookupService.getInstallation() != null && 
      robotInstallationLookupService.getInstallation().getTCPSettings() == tcpSettings) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void tcpSettingsChanged(TCPSettings tcpSettings) {
    if(shouldChangesBeApplied(tcpSettings)) {
      // The pause is sent before the new transform, so a running program is halted before its TCP
      // changes.
      ControllerSocketSender.pauseProgramIfRunning();
      ControllerSocketSender.sendSetTCPTransform(tcpSettings.getSelectedTCP().getOffset());
    }
  }

  @Override
  public void toolPayloadChanged(TCPSettings tcpSettings) {
    if(shouldChangesBeApplied(tcpSettings)) {
      ControllerSocketSender.pauseProgramIfRunning();
    }
  }

  @Override
  public void centerOfGravityChanged(TCPSettings tcpSettings) {
    if(shouldChangesBeApplied(tcpSettings)) {
      ControllerSocketSender.pauseProgramIfRunning();
    }
  }
}
