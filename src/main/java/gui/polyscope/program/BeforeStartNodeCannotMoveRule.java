/*
 * An insertion rule that only restricts before-start special sequence nodes. Every other node
 * passes. In a program root, only one is allowed, at index 0, or at index 1 when an init variables
 * node exists. In a WithBeforeAndAfter parent, the node must be new and unique, and it goes where
 * the after-end sequence currently sits, or at the end if there is none. Any other parent refuses
 * it.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.SpecialSequenceNode;
import gui.program.WithBeforeAndAfter;
import gui.tools.LanguagePack;

/**
 * Only one before start node allowed, and it cannot be moved. In the program root it must come first
 * (right after the init variables node, if any).
 */
class BeforeStartNodeCannotMoveRule
    implements
        ProgramNodeInsertionRule {

    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index)
    {
        boolean canInsert;

        if (!SpecialSequenceNode.SpecialSequenceType.BEFORE_START.matches(toInsert))
        {
            // The root-node branch below is checked before the WithBeforeAndAfter branch, so a
            // root uses the root placement rules.
            canInsert = true;   // it's ok to ignore
        }
        else
        {
            if (isProgramRootNode(parent))
            {
                ProgramRootNode programRootNode = (ProgramRootNode) parent;
                if (programRootNode.hasBeforeStart())
                {
                    canInsert = false;
                }
                else if (programRootNode.hasInitVariables())
                {
                    // The init variables node takes index 0, so the before-start node must come
                    // directly after it.
                    if (index == 1)
                    {
                        canInsert = true;
                    }
                    else
                    {
                        canInsert = false;
                    }
                }
                else
                {
                    if (index == 0)
                    {
                        canInsert = true;
                    }
                    else
                    {
                        canInsert = false;
                    }
                }
            }
            else if (isWithBeforeAndAfter(parent))
            {
                WithBeforeAndAfter withAfterNodeSupport = (WithBeforeAndAfter) parent;

                // A node that already has a parent is being moved, and moving it is refused.
                if (toInsert.getParent() != null)
                {
                    canInsert = false;
                }
                else if (withAfterNodeSupport.getBeforeStartSequence() != null)
                {
                    canInsert = false;
                }
                else
                {
                    if (withAfterNodeSupport.getAfterEndSequence() != null)
                    {
                        // The node takes the after-end sequence's current index and pushes that
                        // sequence one place later. For example, with after-end at index 5, only
                        // index 5 is accepted, and after-end moves to 6.
                        if (index == ((ProgramNode) withAfterNodeSupport).getIndex(withAfterNodeSupport.getAfterEndSequence()))
                        {
                            canInsert = true;
                        }
                        else
                        {
                            canInsert = false;
                        }
                    }
                    else if (parent.getChildCount() == index)
                    {
                        // With no after-end sequence, the node can only be appended. For example,
                        // with 3 children, only index 3 is accepted.
                        canInsert = true;
                    }
                    else
                    {
                        canInsert = false;
                    }
                }
            }
            else
            {
                // A parent of any other type can never hold a before-start node.
                canInsert = false;
            }
        }

        return canInsert;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index)
    {
        return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
    }

    private boolean isWithBeforeAndAfter(Object object)
    {
        return object instanceof WithBeforeAndAfter;
    }

    private boolean isProgramRootNode(Object object)
    {
        return object instanceof ProgramRootNode;
    }
}
