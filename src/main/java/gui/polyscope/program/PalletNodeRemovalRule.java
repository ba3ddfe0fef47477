package gui.polyscope.program;

import gui.program.PalletNode;
import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;
import gui.tools.LanguagePack;

/**
 * This class represents a set of rules for determining whether program nodes can be removed from a {@link PalletNode}.
 * By default you can only remove a {@link SpecialSequenceNode} from a pallet node.
 * <p>
 */
public class PalletNodeRemovalRule implements ProgramNodeRemovalRule {

    /**
     * Determines whether a node can be removed.
     * <p>
     * @param  nodeToRemove The node to be removed from the program tree.
     *                      <p>
     * @return              True if the node can be removed. Otherwise False.
     */
    public boolean canRemove(ProgramNode nodeToRemove) {
        // The cast expects the parent to be a ProgramNode or null. A node with no parent passes
        // the check below.
        ProgramNode parent = (ProgramNode) nodeToRemove.getParent();

        if (!(parent instanceof PalletNode)) {
            return true;
        }
        // Under a pallet only a SpecialSequenceNode may be removed, of any sequence type. Other
        // children, such as patterns, stay.
        return nodeToRemove instanceof SpecialSequenceNode;

    }

    /**
     * Retrieves an error message detailing why a pallet node failed to be removed from the program tree.
     * <p>
     * @param  nodeToRemove The node to be removed from the program tree.
     *                      <p>
     * @return              A string error message.
     */
    public String getErrorMessage(ProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    }
}
