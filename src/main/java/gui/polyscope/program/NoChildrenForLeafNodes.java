package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.tools.LanguagePack;

/**
 * Node insertion rule that prevents inserting a node into a selected node whose node type does not allow children,
 * irrespective of the type of node being inserted.
 *
 */
public class NoChildrenForLeafNodes implements ProgramNodeInsertionRule {

    /**
     * @see gui.polyscope.program.ProgramNodeInsertionRule#canInsert(gui.program.ProgramNode, gui.program.ProgramNode, int)
     */
    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode selected, int delta) {
        // Only the node type of the selection matters; toInsert and delta are ignored. selected
        // and its node type must be non-null.
        return selected.getNodeType().isChildrenAllowed();
    }

    /**
     * @see gui.polyscope.program.ProgramNodeInsertionRule#getErrorMessage(gui.program.ProgramNode,
     *      gui.program.ProgramNode, int)
     */
    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        return LanguagePack.getTextResource().noChildSupport();
    }

}
