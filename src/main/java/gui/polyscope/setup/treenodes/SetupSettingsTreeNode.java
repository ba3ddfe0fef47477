/*
 * A Setup tree node that only gives a localized label and names SettingsTab as its card.
 * SetupTreeContainer puts it at the top of the tree and adds it at most once.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.polyscope.setup.SettingsTab;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

public class SetupSettingsTreeNode extends DefaultMutableTreeNode implements TopLevelNode, IClassWithGetClassCardMethod {

    @Override
    public String toString() {
        return LanguagePack.getText("INSTALLATION_TAB_Settings");
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return SettingsTab.class;
    }
}
