/*
 * Post-create hook that announces a new installation by broadcasting a PRE_NEW_INSTALLATION
 * program event to every ProgramEventListener. The event sent does not carry the installation
 * passed in.
 */
package gui.installation.services;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.util.event.EventNotificationService;
import com.ur.view.domain.installation.PostCreateInstallation;

import gui.installation.RobotInstallation;

public class NotifyOnCreateInstallation implements PostCreateInstallation {

  @Override
  public void postCreate(RobotInstallation installation) {
    EventNotificationService.notify(ProgramEventListener.class,ProgramEventType.notificationStrategy(ProgramEventType.PRE_NEW_INSTALLATION));
  }
}
