/*
 * Lets a tree node expose its InstallationNode. The installation tree renderer reads its error
 * state from this to choose the error border.
 */
package gui.polyscope.setup;

import gui.installation.InstallationNode;

public interface InstallationNodeInfo {

    InstallationNode getInstallationNode();

}
