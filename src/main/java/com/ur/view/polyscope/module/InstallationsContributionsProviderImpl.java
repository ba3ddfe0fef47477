/*
 * A single shared registry of installation modules that passes each operation on to every module.
 * Registration fills a module list and a name-keyed persistence map. registerCardPanels then lets
 * each module record user-object-to-card-panel mappings back into this object, and getCardTypeFrom
 * reads them. Marshalling writes one child node per module name. Unmarshalling hands each matching
 * node to its module and calls every module that was not found with a null reader.
 */
package com.ur.view.polyscope.module;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.persistence.ConversionStrategy;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.ScriptGeneratorLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public class InstallationsContributionsProviderImpl implements InstallationContributionsProvider, UserToCardPanelProvider {

    /**
     * Filled through getUserTypeToCardPanel during registerCardPanels. Lookups use the exact
     * runtime class, so an instance of a subclass of a mapped type finds nothing.
     */
    private final Map<Class<?>, Class<? extends CardPanel>> userObjectToCardPanel;
    private final List<InstallationModule> modules;
    /**
     * Keyed by getModuleName, so each name is persisted through at most one strategy.
     */
    private final Map<String, ConversionStrategy<?>> persistables;

    public InstallationsContributionsProviderImpl() {
        this.userObjectToCardPanel = new HashMap<Class<?>, Class<? extends CardPanel>>();
        this.modules = new ArrayList<InstallationModule>();
        this.persistables = new HashMap<String, ConversionStrategy<?>>();
    }

    @Override
    public void registerModule(InstallationModule installationModule) {
        if (installationModule == null) {
            return;
        }
        this.modules.add(installationModule);
        // A later module with a duplicate name replaces the earlier one in this map. Both stay in
        // the module list and keep receiving the other calls.
        this.persistables.put(installationModule.getModuleName(), installationModule);
    }

    @Override
    public void registerCardPanels(FlipManager flipManager) {
        for (InstallationModule each : modules) {
            each.registerCardPanel(flipManager);
            // Passing this object lets the module report its user-object-to-card-panel mappings
            // into userObjectToCardPanel.
            each.registerUserTypeToCardPanel(this);
        }
    }

    @Override
    public Class<? extends CardPanel> getCardTypeFrom(Object userObject) {
        if (userObject == null) {
            Log.debug("UserObject in InstallationTab was null");
            return null;
        }
        return userObjectToCardPanel.get(userObject.getClass());
    }

    @Override
    public List<UIInstallationNode> getUIInstallationNodes() {
        List<UIInstallationNode> result = new ArrayList<UIInstallationNode>();
        for (InstallationModule module : modules) {
            // Nodes are concatenated in module registration order.
            result.addAll(module.getUIInstallationNodes());
        }
        return result;
    }

    @Override
    public Iterable<InstallationModule> getInstallationModules() {
        return modules;
    }

    @Override
    public void getUserTypeToCardPanel(Class<?> userObjectType, Class<? extends CardPanel> cardPanelType) {
        // A later mapping for the same user object type overwrites the earlier card panel type.
        userObjectToCardPanel.put(userObjectType, cardPanelType);
    }

    @Override
    public void marshal(PersistWriter writer) {
        // HashMap iteration decides the order of the written nodes, which need not match
        // registration order.
        for (String each : persistables.keySet()) {
            writer.startNode(each);
            // Each module is passed null as the object to marshal.
            persistables.get(each).marshal(null, writer);
            writer.endNode();
        }
    }

    @Override
    public void unmarshal(PersistReader reader) {
        Set<String> persistablesEncountered = new HashSet<String>();
        while (reader.hasMoreNodes()) {
            // Each child is entered, handed to its module if the name is known, and left again.
            // This returns the reader to this level for the next hasMoreNodes check. Unknown names
            // are skipped.
            reader.moveToChildNode();
            String nodeName = reader.getNodeName();
            ConversionStrategy<?> conversionStrategy = persistables.get(nodeName);
            if (conversionStrategy != null) {
                persistablesEncountered.add(nodeName);
                conversionStrategy.unmarshal(reader);
            }
            reader.moveToParentNode();
        }

        // initialize remaining strategies
        for (String each : persistables.keySet()) {
            if (!persistablesEncountered.contains(each)) {
                // Strategies whose name had no child node get a null reader, so every registered
                // strategy is unmarshalled at least once per call.
                persistables.get(each).unmarshal(null);
            }
        }
    }

    @Override
    public void clearData() {
        for (InstallationModule each : modules) {
            each.clearData();
        }
    }

    @Override
    public ScriptWriter generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup scriptGeneratorLookup) {
        for (InstallationModule each : modules) {
            each.generatePreambleScript(writer, scriptGeneratorLookup);
        }
        return writer;
    }

    @Override
    public Set<String> getUndefinedInstallationContributions() {
        // LinkedHashSet keeps the nodes in the order they are found and drops duplicates. Two
        // warning nodes with equal toString text are therefore reported once.
        LinkedHashSet<String> missed = new LinkedHashSet<>();

        List<UIInstallationNode> nodes = getUIInstallationNodes();
        for (UIInstallationNode node : nodes) {
            if (node.hasWarning()) {
                missed.add(node.toString());
            }
        }
        return missed;
    }

    @Override
    public boolean hasUndefinedInstallationContribution() {
        // Rebuilds the full set from the modules' UI nodes on every call.
        return !getUndefinedInstallationContributions().isEmpty();
    }
}
