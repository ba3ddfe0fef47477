/*
 * Declares three ways to build a RobotInstallation: with contributions, ignoring them, or as a
 * named default.
 */
package gui.installation.services;

import gui.installation.RobotInstallation;

public interface RobotInstallationCreator {
    public RobotInstallation createRobotInstallationIgnoreContributions();

    public RobotInstallation createRobotInstallation();

    public RobotInstallation createDefaultWith(String name);
}
