/*
 * An insertion rule that only restricts after-end and before-point special sequence nodes. Such a
 * node may be added only as a new node, never moved, into a parent that implements
 * WithBeforeAndAfter. The parent may not already hold one of that kind. The node must go at the
 * index the position checks require.
 */
package gui.polyscope.program;

import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;
import gui.program.WithBeforeAndAfter;
import gui.tools.LanguagePack;

/**
 * Only one before point and one after end node allowed, and neither can be moved. The after end node must be
 * the last child, the before point node must come right before the after end node (or last if there is none).
 */
public class BeforePointAndAfterEndNodeCannotMoveRule
    implements
        ProgramNodeInsertionRule {

    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode parent, int index)
    {
        boolean canInsert;

        // Any other node kind is not this rule's concern and passes.
        if (!SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert)
            && !SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert))
        {
            canInsert = true;
        }
        else
        {
            // Only a parent that implements WithBeforeAndAfter can hold these sequences.
            if (!(parent instanceof WithBeforeAndAfter))
            {
                canInsert = false;
            }
            else
            {
                WithBeforeAndAfter withAfterNodeSupport = (WithBeforeAndAfter) parent;

                // A node that already has a parent is being moved rather than newly created, and
                // moving is refused.
                if (toInsert.getParent() != null)
                {
                    canInsert = false;
                }
                else if (afterEndNodeAlreadyExists(toInsert, withAfterNodeSupport))
                {
                    canInsert = false;
                }
                else if (beforePointNodeAlreadyExists(toInsert, withAfterNodeSupport))
                {
                    canInsert = false;
                }
                else
                {
                    // For the after-end node, only afterEndNodeCorrectPosition can succeed. For
                    // the before-point node, only beforePointCorrectPosition can succeed, because
                    // each check first tests the node's type.
                    if (afterEndNodeCorrectPosition(toInsert, parent, index))
                    {
                        canInsert = true;
                    }
                    else if (beforePointCorrectPosition(toInsert, parent, index, withAfterNodeSupport))
                    {
                        canInsert = true;
                    }
                    else
                    {
                        canInsert = false;
                    }
                }
            }
        }

        return canInsert;
    }

    private boolean afterEndNodeAlreadyExists(ProgramNode toInsert, WithBeforeAndAfter withAfterNodeSupport)
    {
        if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert)
            && withAfterNodeSupport.getAfterEndSequence() != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Refuses a before-point node when the parent already returns a sequence from
     * getBeforeStartSequence.
     */
    private boolean beforePointNodeAlreadyExists(ProgramNode toInsert, WithBeforeAndAfter withAfterNodeSupport)
    {
        if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert)
            && withAfterNodeSupport.getBeforeStartSequence() != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean afterEndNodeCorrectPosition(ProgramNode toInsert, ProgramNode parent, int index)
    {
        // Index must equal the child count, meaning append at the end. For example, a parent with
        // 4 children accepts the node only at index 4.
        return SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(toInsert) && parent.getChildCount() == index;
    }

    private boolean beforePointCorrectPosition(ProgramNode toInsert, ProgramNode parent, int index,
        WithBeforeAndAfter withAfterNodeSupport)
    {
        if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(toInsert))
        {
            // One slot is left after the insertion point when an after-end sequence exists. With 4
            // children and an after-end present, only index 3 is accepted. Without an after-end,
            // only index 4 is accepted.
            if ((parent.getChildCount() - (withAfterNodeSupport.getAfterEndSequence() != null ? 1 : 0)) == index)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode parent, int index)
    {
        // Every refusal from this rule gives the same message, built from the node's text.
        return LanguagePack.getTextResource().nodeIsNotAllowedHere(toInsert.toString());
    }
}
