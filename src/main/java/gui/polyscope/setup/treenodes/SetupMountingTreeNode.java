/*
 * A Setup tree node with no installation data of its own that only supplies a localized label and
 * names RobotMountingTab as its card. The container places it at index 1 and puts I/O nodes right
 * after it.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.polyscope.setup.RobotMountingTab;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

public class SetupMountingTreeNode extends DefaultMutableTreeNode implements TopLevelNode, IClassWithGetClassCardMethod {

    @Override
    public String toString() {
        return LanguagePack.getText("INSTALLATION_TAB_Mounting");
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return RobotMountingTab.class;
    }
}
