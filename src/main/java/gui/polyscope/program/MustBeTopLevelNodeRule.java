package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

/**
 * Node insertion rule specifying that a particular node (or class of nodes) must be inserted at the top (root) level of the program tree.
 * Can be configured with multiple different types of nodes.
 *
 */
public class MustBeTopLevelNodeRule implements ProgramNodeInsertionRule {
    private final Class<?>[] requiredTopLevel;

    /**
     * The varargs array is stored as given. With no classes passed, every node passes the rule.
     */
    public MustBeTopLevelNodeRule(Class<?>... requiredTopLevel) {
        this.requiredTopLevel = requiredTopLevel;
    }

    /**
     * Specifies whether a node can be inserted at a specified location relative to another node.  Will return false if
     * the node being inserted is an instance of any of the classes given in the constructor, but the selected node is
     * not an instance of {@link ProgramRootNode}.
     *
     * @param  toInsert The node to insert.
     * @param  selected The selected element at which to perform insertion.
     * @param  delta    An integer {@literal >= 0} intended for use depending on the implementation of
     *                  InsertStrategy.
     *
     * @return          true if the node can be inserted, false otherwise.
     */
    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode selected, int delta) {
        for (Class<?> each : requiredTopLevel) {
            // The first matching class decides the result. A matching node is allowed only under a
            // ProgramRootNode, so a null selection refuses it.
            if (each.isInstance(toInsert)) {
                return selected instanceof ProgramRootNode;
            }
        }
        return true;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        // Calls toString on toInsert, so toInsert must be non-null here.
        return LanguagePack.getTextResource().nodeMustBeAtTheTopLevel(toInsert.toString());
    }
}
