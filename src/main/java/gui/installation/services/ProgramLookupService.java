package gui.installation.services;

import gui.program.ProgramNode;
import gui.program.ProgramRootNode;

/**
 * Gives access to the loaded program and its selected node; both getters return null when no
 * program is loaded.
 */
public interface ProgramLookupService {
    /**
     * Returns the root node of the currently loaded program
     * @return can be null if no program is loaded
     */
    public ProgramRootNode getProgramRootNode();

    /**
     * Returns the selected node , if no root node found or selections then null is returned
     * @return can be null if no selection or no root node exists
     */
    public ProgramNode getSelectedNode();

    /**
     * Callers should expect nothing to change when no program is loaded.
     */
    public void setSelectedNode(ProgramNode toSelect);

}
