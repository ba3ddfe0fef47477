package gui.polyscope.program;

import com.ur.lang.ClassUtils;
import com.ur.lang.EqualsUtil;

import gui.program.AnchoredSequenceNode;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.ProgramNode;
import gui.program.SpecialSequenceNode;
import gui.tools.LanguagePack;

/**
 * This class represents a set of rules for determining whether a node can be inserted into a
 * {@link gui.program.PalletNode}.
 * <p>
 */
public class PalletNodeInsertionRule implements ProgramNodeInsertionRule {

    /**
     * Determines whether a node can be inserted.
     * <p>
     * @param  toInsert The node to insert.
     * @param  selected The selected element at which to perform insertion.
     * @param  delta    An integer {@literal >= 0} intended for use depending on the implementation of
     *                  InsertStrategy.
     *                  <p>
     * @return          True if the node can be inserted, Otherwise False.
     */
    @Override
    public boolean canInsert(ProgramNode toInsert, ProgramNode selected, int delta) {
    	
        // The rule only limits insertion into a PalletNode; any other selection, including null,
        // passes.
        if (!(selected instanceof PalletNode)) {
            return true;
        }

        PalletNode palletNode = (PalletNode) selected;
        // A node that is already a child of this pallet is refused, so it cannot be inserted there
        // a second time.
        if (palletNode.containsChild(toInsert)) {
            return false;
        }
        
        // Only anchored sequences, patterns and special sequences may go into a pallet.
        if (!ClassUtils.isInstanceOfAny(toInsert, AnchoredSequenceNode.class, PatternNode.class, SpecialSequenceNode.class)) {
            return false;
        }
        
        if (toInsert instanceof SpecialSequenceNode) {
            SpecialSequenceNode sequenceNode = (SpecialSequenceNode) toInsert;
            // A special sequence passes only if its type is BEFORE_POINT or AFTER_END; every other
            // type is refused.
            if (!EqualsUtil.equalsOneOf(sequenceNode.getType(), SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT,
                    SpecialSequenceNode.SpecialSequenceType.AFTER_END)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getErrorMessage(ProgramNode toInsert, ProgramNode selected, int delta) {
        // One message covers every refusal by this rule.
        return LanguagePack.getTextResource().thisSectionCannotBeAltered();
    }
}
