/*
 * A Setup tree node that takes its TCP position label from the text resource and names
 * G3TCPConfigurationTab as its card. The container inserts it at index 0 when it lays down the
 * fixed nodes.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;
import com.ur.view.tcp.infrastructure.G3TCPConfigurationTab;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

public class SetupTcpPositionTreeNode extends DefaultMutableTreeNode implements TopLevelNode, IClassWithGetClassCardMethod {

    @Override
    public String toString() {
        return LanguagePack.getTextResource().installationTabTcpPosition();
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return G3TCPConfigurationTab.class;
    }
}
