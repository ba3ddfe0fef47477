package gui.polyscope.program;

import gui.program.MainProgram;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

/**
 * Program node removal rule which restricts removing the main program entirely
 */
public class MainProgramCannotBeRemoved implements ProgramNodeRemovalRule {
    /**
     * Determines whether the specified node can be removed
     *
     * @param nodeToRemove The node that might be removed
     *
     * @return true if the node is not the main program
     */
    @Override
    public boolean canRemove(ProgramNode nodeToRemove) {
        // instanceof also matches subclasses of MainProgram. Any other node, and a null argument,
        // may be removed.
        return !(nodeToRemove instanceof MainProgram);
    }

    @Override
    public String getErrorMessage(ProgramNode nodeToRemove) {
        return LanguagePack.getTextResource().theMainProgramCannotBeRemoved();
    }
}
