package com.ur.view.polyscope.persistence.installation;

import gui.installation.RobotInstallation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Implementers must persist a RobotInstallation to a File and load it back from a file into the GUI.
 */
public interface InstallationPersistenceStrategy {
    void save(RobotInstallation model) throws FileNotFoundException;
    RobotInstallation load(File importFile) throws IOException;
    void saveInstallationVariables(RobotInstallation model);
}
