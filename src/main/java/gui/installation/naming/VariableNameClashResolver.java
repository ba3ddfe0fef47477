/*
 * Listens to program undo/redo events and, after an ordinary edit is consumed, asks the name clash
 * service to resolve clashing variable names across the whole program tree. A flag kept between
 * calls turns resolution off from the moment an undo or redo of a sequence holding a
 * substituteReference substitution begins. It is turned back on at the next post-undo or post-redo
 * event, so replaying such a change does not start a fresh clash resolution. Each resolution uses
 * the conflict action returned by an overridable method.
 */
package gui.installation.naming;

import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.ReversibleSequence;
import com.ur.reversible.SubstituteValues;
import com.ur.reversible.UndoRedoListener;

import gui.installation.VariableNameConflictAction;
import gui.installation.services.ProgramLookupService;
import gui.program.ProgramNode;
import gui.program.ProgramUndoRedoService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Check if a name clash has occured and suggest new names for those that clash
 */
@Singleton
public class VariableNameClashResolver implements UndoRedoListener<ProgramNode> {
    private NameClashResolverService nameClashResolverService;
    private ProgramLookupService programLookupService;

    /**
     * Lowered by perform on a pre-undo or pre-redo event whose reversible carries a
     * substituteReference substitution, and raised again on any post-undo or post-redo event;
     * while false, Consume and ConsumeNew events skip resolution.
     */
    private boolean shouldResolveNameClash = true;

    @Inject
    public VariableNameClashResolver(NameClashResolverService nameClashResolverService,
                                     ProgramLookupService programLookupService,
                                     ProgramUndoRedoService undoRedoService) {
        this.nameClashResolverService = nameClashResolverService;
        this.programLookupService = programLookupService;
        // When no undo/redo service is supplied, the resolver is not registered and gets no
        // undo/redo callbacks from it.
        if(undoRedoService != null) {
            undoRedoService.addListener(this);
        }
    }

    public void perform(ReversibleAction symbol, Reversible<ProgramNode> reversible) {
        // Only PreRedo and PreUndo events can lower the flag here, and only when the reversible is
        // a sequence with a substituteReference substitution.
        if(containsReversibleWithSubstituteReferenceMethod(symbol, reversible)) {
            shouldResolveNameClash = false;
        }

        if(shouldResolveNameClash && 
            (symbol == ReversibleAction.Consume || symbol == ReversibleAction.ConsumeNew) &&
            // SubstituteValues reversibles never trigger name clash resolution
            !(reversible instanceof SubstituteValues)) {
          resolveNameClash();
        }

        // The reset comes after the resolution check and happens on every post event, even when no
        // pre event lowered the flag.
        if(symbol == ReversibleAction.PostRedo || symbol == ReversibleAction.PostUndo) {
            shouldResolveNameClash = true;
        }
    }

    private boolean containsReversibleWithSubstituteReferenceMethod(
            ReversibleAction symbol, Reversible<ProgramNode> reversible) {
        if((symbol != ReversibleAction.PreRedo && symbol != ReversibleAction.PreUndo) || 
             !reversibleContainsSubstituteReferenceMethod(reversible)) {
            return false;
        }else {
            return true;
        }
    }

    public void resolveNameClash() {
        // Nothing is resolved while no root node is reported; the root is fetched again for the
        // call, so the tree handed over is whichever root is current at that moment.
        if(programLookupService.getProgramRootNode() != null) {
            nameClashResolverService.resolveNameClash(programLookupService.getProgramRootNode(),
                                                      getVariableNameConflictAction());
        }
    }

    /**
     * Subclasses can override this to choose another conflict action; the default is
     * REQUEST_USER_INPUT.
     */
    protected VariableNameConflictAction getVariableNameConflictAction() {
        return VariableNameConflictAction.REQUEST_USER_INPUT;
    }

    /**
     * Gives true only for a ReversibleSequence holding at least one SubstituteValues entry whose
     * method name is substituteReference. A lone SubstituteValues outside a sequence gives false.
     * For example, a sequence with two SubstituteValues entries, where only the second records
     * substituteReference, returns true on the second loop pass.
     */
    public boolean reversibleContainsSubstituteReferenceMethod(Reversible reversible) {
        if(!(reversible instanceof ReversibleSequence)) {
            return false;
        }
        if(((ReversibleSequence)reversible).contains(SubstituteValues.class)) {
            List<Reversible> substituteReversibles = ((ReversibleSequence)reversible).getReversiblesWithClass(SubstituteValues.class);
            for(Reversible substituteReversible : substituteReversibles) {
                if(((SubstituteValues)substituteReversible).hasMethodName("substituteReference")) {
                    return true;
                }
            }
        }
        return false;
    }
}
