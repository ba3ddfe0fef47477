/*
 * Limits what may go under a DirectionNode to PositionNodes, and to at most two of them; any other
 * parent accepts any node. canInsert is true exactly when getErrorMessage returns null.
 */
package gui.polyscope.program;

import gui.program.DirectionNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;
import gui.tools.LanguagePack;

public class DirectionNodeInsertionRule implements ProgramNodeInsertionRule {

    public DirectionNodeInsertionRule() {
    }

    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode newParent, int index) {
        if (getErrorMessage(toInsert, newParent, index) == null) {
            return true;
        }
        return false;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode newParent, int indexNotUsed) {
        if(!(newParent instanceof DirectionNode)) return null;
        if(!(toInsert instanceof PositionNode)) {
            return LanguagePack.getTextResource().onlyPositionNodesAllowedHere();
        }
        // Counts the children before the insert, so a DirectionNode that already holds two
        // positions rejects a third. The index is ignored.
        if(newParent.getChildCount() >= 2) {
            return LanguagePack.getTextResource().maximunTwoPositions();
        }
        return null;
    }

}
