package gui.polyscope.program;

import gui.program.ContributableProgramNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

/**
 * Restricts insertion of {@link ContributableProgramNode}s which return true from {@link ContributableProgramNode#isNonUserInsertable()}.
 *
 */
public class NonUserInsertableRule implements ProgramNodeInsertionRule {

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
        // Only a ContributableProgramNode can be refused here. Other nodes and a null toInsert
        // always pass, whatever the selection or delta.
        if (toInsert instanceof ContributableProgramNode && ((ContributableProgramNode) toInsert).isNonUserInsertable()) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Retrieves an error message detailing why the node failed to be inserted.
     * <p>
     * @param  toInsert The node to insert.
     * @param  selected The selected element at which to perform insertion.
     * @param  delta    An integer {@literal >= 0} intended for use depending on the implementation of InsertStrategy
     *                  .
     *                  <p>
     * @return          A string error message.
     */
    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        // The same paste message is returned for every refusal, including insertions that are not
        // pastes.
        return LanguagePack.getTextResource().thisNodeCannotBePasted();
    }

}
