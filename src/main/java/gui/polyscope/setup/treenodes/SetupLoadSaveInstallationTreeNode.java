/*
 * A fixed Setup tree node that takes its label from the text resource and names
 * LoadSaveInstallationTab as its card. SetupTreeContainer puts it at index 4 and uses it as the
 * first insertion marker.
 */
package gui.polyscope.setup.treenodes;

import com.ur.swing.CardPanel;

import gui.flippable.IClassWithGetClassCardMethod;
import gui.polyscope.setup.LoadSaveInstallationTab;
import gui.program.TopLevelNode;
import gui.tools.LanguagePack;

import javax.swing.tree.DefaultMutableTreeNode;

public class SetupLoadSaveInstallationTreeNode extends DefaultMutableTreeNode implements TopLevelNode, IClassWithGetClassCardMethod {

    @Override
    public String toString() {
        return LanguagePack.getTextResource().installationTabLoadSave();
    }

    @Override
    public Class<? extends CardPanel> getCardClass() {
        return LoadSaveInstallationTab.class;
    }
}
