/*
 * Contract for collecting setup modules and turning them into panels on a setup site.
 */
package com.ur.view.polyscope.module;

import com.ur.swing.platform.SetupSite;

public interface SetupContributionsProvider {


    void registerModule(SetupModule module);

    void registerPanels(SetupSite setupSite);
}
