package gui.polyscope.program;

import gui.program.MainProgram;
import gui.program.ProgramNode;

/**
 * Node insertion rule which disallows insertion of the main program node anywhere
 */
public class MainProgramNodeCannotMoveRule implements ProgramNodeInsertionRule {

    /**
     * Specifies whether a node can be inserted at a specified location relative to another node.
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
        // The selection and delta are ignored, so a MainProgram is refused at every location. A
        // null toInsert passes.
        return ! (toInsert instanceof MainProgram);
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        // This rule supplies no message, so callers get null when it refuses.
        return null;
    }
}
