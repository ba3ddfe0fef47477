/*
 * Contract for gathering installation modules and serving them as one unit to the installation UI,
 * persistence and preamble script generation. Modules are registered first, and every other
 * operation then works over the registered modules.
 */
package com.ur.view.polyscope.module;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ScriptGeneratorLookup;

import java.util.List;
import java.util.Set;

public interface InstallationContributionsProvider {

    void registerModule(InstallationModule module);

    void registerCardPanels(FlipManager flipManager);

    /**
     * The implementation returns null for a null user object or for an unmapped type.
     */
    Class<? extends CardPanel> getCardTypeFrom(Object userObject);

    List<UIInstallationNode> getUIInstallationNodes();

    Iterable<InstallationModule> getInstallationModules();

    void marshal(PersistWriter writer);

    void unmarshal(PersistReader reader);

    void clearData();

    /**
     * The implementation returns the writer it was given, after each module has appended its
     * preamble.
     */
    ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);


    // Methods for detecting undefined URCaps in the installation
    boolean hasUndefinedInstallationContribution();

    Set<String> getUndefinedInstallationContributions();


}
