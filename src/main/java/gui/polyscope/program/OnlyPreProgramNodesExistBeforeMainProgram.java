package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

/**
 * Program node insertion rule which prevents inserting a top level node that is not a pre program node at or before
 * the main program, when the parent node is a {@link ProgramRootNode}.
 *
 */
public class OnlyPreProgramNodesExistBeforeMainProgram implements ProgramNodeInsertionRule {

    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode selected, int delta) {
        // The checks run in this order: non-top-level nodes pass, then selections that are not
        // root nodes, then pre-program nodes. Only a top-level, non-pre-program node inserted
        // under a ProgramRootNode reaches the index test.
        if (!toInsert.isOfSort(ProgramNode.ProgramNodeSort.TOP_LEVEL)) {
            return true;
        } else if (!isProgramRootNode(selected)) {
            return true;
        } else if (toInsert.isOfSort(ProgramNode.ProgramNodeSort.PRE_PROGRAM)) {
            return true;
        }
        ProgramRootNode selectedRoot = (ProgramRootNode) selected;
        // delta must be strictly past the main program. With the main program at index 2, a delta
        // of 3 or more passes and 0 to 2 are refused.
        if (delta > selectedRoot.getIndex(selectedRoot.getMainProgram())) {
            return true;
        }
        return false;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
    }

    private boolean isProgramRootNode(Object object) {
        return object instanceof ProgramRootNode;
    }

}
