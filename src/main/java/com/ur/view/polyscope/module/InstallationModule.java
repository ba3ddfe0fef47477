/*
 * Contract for one installation contribution. It persists through the ConversionStrategy it
 * extends, under its module name, and registers its card panel and user-type mappings. It also
 * supplies and removes UI installation nodes, clears its data, and writes its share of the
 * preamble script.
 */
package com.ur.view.polyscope.module;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.FlipManager;
import com.ur.view.polyscope.persistence.ConversionStrategy;

import gui.program.ScriptGeneratorLookup;

import java.util.List;

public interface InstallationModule extends ConversionStrategy<Object> {

    String getModuleName();

    void registerCardPanel(FlipManager flipManager);

    void registerUserTypeToCardPanel(UserToCardPanelProvider userToCardPanel);

    List<UIInstallationNode> getUIInstallationNodes();

    void removeUIInstallationNode(UIInstallationNode uiInstallationNode);

    void clearData();

    void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup);
}
