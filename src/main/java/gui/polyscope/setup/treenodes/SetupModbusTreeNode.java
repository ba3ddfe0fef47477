/*
 * A Setup tree node for the Modbus client. Its label comes from the text resource, its card is
 * ModbusSetupTab, and its installation node is the Modbus part of the installation.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;
import com.ur.view.modbus.ModbusSetupTab;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.installation.InstallationNode;
import gui.installation.RobotInstallationLookupService;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

public class SetupModbusTreeNode extends SetupTreeNodeWithErrorInfo implements TopLevelNode, IClassWithGetClassCardMethod {

    public SetupModbusTreeNode(RobotInstallationLookupService robotInstallationLookupService) {
        super(robotInstallationLookupService);
    }

    @Override
    public String toString() {
        return LanguagePack.getTextResource().modbusClient();
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return ModbusSetupTab.class;
    }

    @Override
    public InstallationNode getInstallationNode() {
        // The installation is read anew on each call, so the result tracks whichever installation
        // the lookup service currently holds.
        return robotInstallationLookupService.getInstallation().getModbus();
    }
}
