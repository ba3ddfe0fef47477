/*
 * A base for Setup tree nodes backed by installation data. It keeps the lookup service for
 * subclasses and requires each subclass to name the InstallationNode it represents, as
 * InstallationNodeInfo demands.
 */
package gui.polyscope.setup.treenodes;

import gui.installation.InstallationNode;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.InstallationNodeInfo;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class SetupTreeNodeWithErrorInfo extends DefaultMutableTreeNode implements InstallationNodeInfo {

    protected RobotInstallationLookupService robotInstallationLookupService;

    public SetupTreeNodeWithErrorInfo(RobotInstallationLookupService robotInstallationLookupService) {
        this.robotInstallationLookupService = robotInstallationLookupService;
    }

    @Override
    public abstract InstallationNode getInstallationNode();
}
