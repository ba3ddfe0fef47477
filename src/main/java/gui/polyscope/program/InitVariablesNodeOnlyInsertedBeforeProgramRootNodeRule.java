/*
 * Places no limit on nodes that are not InitVariablesNodes; an InitVariablesNode is accepted only
 * as child index 0 of a ProgramRootNode that does not already have one. Rejections report a
 * localized message naming the node.
 */
package gui.polyscope.program;

import gui.program.InitVariablesNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.tools.LanguagePack;

class InitVariablesNodeOnlyInsertedBeforeProgramRootNodeRule implements ProgramNodeInsertionRule
{

    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index)
    {
        if (isTypeNotInitVariablesNode(toInsert))
        {
            return true;
        }

        if (isTypeNotProgramRootNode(parent))
        {
            return false;
        }

        ProgramRootNode root = (ProgramRootNode) parent;
        // A second InitVariablesNode is refused wherever it is placed.
        if (root.hasInitVariables())
        {
            return false;
        }

        // For example, index 0 under a root without init variables passes, while index 1 under the
        // same root fails.
        if (index == 0)
        {
            return true;
        }

        return false;
    }

    private boolean isTypeNotInitVariablesNode(ProgramNode toInsert)
    {
        return !(toInsert instanceof InitVariablesNode);
    }

    private boolean isTypeNotProgramRootNode(ProgramNode parent)
    {
        return !(parent instanceof ProgramRootNode);
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index)
    {
        return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
    }
}
