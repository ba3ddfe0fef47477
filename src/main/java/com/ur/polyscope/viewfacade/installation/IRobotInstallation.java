package com.ur.polyscope.viewfacade.installation;

/**
 * The robot installation, as installation events hand it on.
 */
public interface IRobotInstallation {
}
