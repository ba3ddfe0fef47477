/*
 * Fixed-root program lookup that returns the root node given at construction, reports no selected
 * node and ignores selection requests.
 */
package gui.installation.services;

import gui.installation.RobotInstallationLookupService;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

public class DummyProgramLookupService implements ProgramLookupService {
    private ProgramRootNode programRootNode;

    public DummyProgramLookupService(ProgramRootNode programRootNode) {
        this.programRootNode = programRootNode;
    }

    public DummyProgramLookupService(RobotInstallationLookupService lookupService, ProgramRootNode node) {
        this.programRootNode = node;
    }

    @Override
    public ProgramRootNode getProgramRootNode() {
        return programRootNode;
    }

    @Override
    public ProgramNode getSelectedNode() {
        // Always null, and setSelectedNode stores nothing, so callers asking for a selection never
        // get one.
        return null;
    }

    @Override
    public void setSelectedNode(ProgramNode toSelect) {
    }

}
