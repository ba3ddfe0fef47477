/*
 * Package-private shared collector of setup modules. When registerPanels runs, it adds to the site
 * one action panel per module, in registration order, each followed by that module's hidden card
 * panels.
 */
package com.ur.view.polyscope.module;

import com.ur.swing.CardPanel;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
class SetupContributionsProviderImpl implements SetupContributionsProvider {

    private final List<SetupModule> modules;

    public SetupContributionsProviderImpl() {
        this.modules = new ArrayList<SetupModule>();
    }


    @Override
    public void registerModule(SetupModule module) {
        // Null modules are ignored, so registerPanels never calls into a null module.
        if (module == null) {
            return;
        }
        modules.add(module);
    }

    @Override
    public void registerPanels(SetupSite site) {
        for (SetupModule each : modules) {
            ActionPanelDefinition actionPanelDefinition = new ActionPanelDefinition(each.getTitle(), each.getActionName(), each.getCardPanel());
            site.addActionForPanel(actionPanelDefinition);

            for (CardPanel eachHiddenPanel : each.getHiddenCardPanels()) {
                // Hidden panels are added to the site without an action of their own.
                site.addPanel(eachHiddenPanel);
            }
        }
    }
}
