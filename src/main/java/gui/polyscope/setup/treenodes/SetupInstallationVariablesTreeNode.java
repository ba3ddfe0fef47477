/*
 * A Setup tree node for installation variables: it gives a localized label, names
 * InstallationVariablesTab as the card to show, and gets its installation node through the lookup
 * service kept by the base class.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.installation.InstallationNode;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.setup.InstallationVariablesTab;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

public class SetupInstallationVariablesTreeNode extends SetupTreeNodeWithErrorInfo implements TopLevelNode, IClassWithGetClassCardMethod {

    public SetupInstallationVariablesTreeNode(RobotInstallationLookupService robotInstallationLookupService) {
        super(robotInstallationLookupService);
    }

    @Override
    public String toString() {
        return LanguagePack.getText("INSTALLATION_TAB_Variables");
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return InstallationVariablesTab.class;
    }

    @Override
    public InstallationNode getInstallationNode() {
        // The node is fetched on every call rather than stored, so it follows whatever the lookup
        // service returns at that moment.
        return robotInstallationLookupService.getInstallationVariables();
    }
}
