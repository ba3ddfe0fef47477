/*
 * Forbids deleting any node whose parent is a DirectionNode; every other node may be removed.
 */
package gui.polyscope.program;

import gui.program.DirectionNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

public class DirectionNodeRemovalRule implements ProgramNodeRemovalRule {

    public DirectionNodeRemovalRule() {
    }

    @Override
    public boolean canRemove(ProgramNode nodeToRemove) {
        return !(nodeToRemove.getParent() instanceof DirectionNode);
    }

    @Override
    public String getErrorMessage(ProgramNode nodeToRemove) {
        // Returns the same message whatever the node; it only has meaning once canRemove has
        // returned false.
        return LanguagePack.getTextResource().cannotDeleteSelectedNode();
    }

}
