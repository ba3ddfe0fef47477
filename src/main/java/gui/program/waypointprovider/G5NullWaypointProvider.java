/*
 * Supplies a G5WaypointNode whose setVariable does nothing, built from the injected translation
 * lookup, configuration settings and variable lookup service. Each get() call creates a new
 * anonymous subclass instance, so callers never share a node. All other behaviour comes unchanged
 * from G5WaypointNode.
 */
package gui.program.waypointprovider;

import gui.configuration.ConfigurationSettings;
import gui.installation.VariableLookupService;
import gui.program.G5WaypointNode;
import gui.program.Variable;
import gui.program.WaypointNode;
import gui.tools.localization.TranslationLookup;

import javax.inject.Inject;

public class G5NullWaypointProvider implements NullWaypointProvider {

    private TranslationLookup lookup;
    private ConfigurationSettings settings;
    private VariableLookupService variableLookupService;

    @Inject
    public G5NullWaypointProvider(TranslationLookup lookup,
            ConfigurationSettings settings, VariableLookupService variableLookupService) {
        this.lookup = lookup;
        this.settings = settings;
        this.variableLookupService = variableLookupService;
    }

    @Override
    public WaypointNode get() {
        return new G5WaypointNode(lookup, settings, variableLookupService) {

            // A null waypoint ignores variable assignment
            @Override
            public void setVariable(Variable variable) {
            }

        };
    }
}
