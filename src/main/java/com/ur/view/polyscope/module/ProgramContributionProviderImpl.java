/*
 * Holds at most one program module and delegates to it. Its factories are added to the program
 * factory site, and node marshalling and unmarshalling go straight to that module.
 */
package com.ur.view.polyscope.module;

import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.polyscope.program.ProgramFactorySite;
import gui.program.ContributableProgramNode;

import javax.inject.Singleton;

@Singleton
public class ProgramContributionProviderImpl implements ProgramContributionProvider {

    private ProgramModule module;

    @Override
    public void registerModule(ProgramModule programModule) {
        // Each call replaces the previous module, so with several ProgramModule services only the
        // last one registered is kept.
        module = programModule;
    }

    @Override
    public void contributeToProgramFactory(ProgramFactorySite site) {
        // Without the URCap host (no OSGi framework) no module is registered and nothing is added.
        if (module == null) {
            return;
        }
        // Only the factory map's values are used; its keys are ignored here.
        for (ProgramModule.ContributableProgramNodeFactory contributableProgramNodeFactory : module.getContributions().values()) {
            site.addProgramNodeFactory(contributableProgramNodeFactory);
        }
    }

    @Override
    public ContributableProgramNode unmarshal(PersistReader reader) {
        // Requires a registered module; with none, this call and marshal fail with
        // NullPointerException.
        return module.unmarshal(reader);
    }

    @Override
    public void marshal(ContributableProgramNode node, PersistWriter writer) {
        module.marshal(node, writer);
    }
}
