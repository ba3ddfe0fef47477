package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.SuppressedCard;

import javax.inject.Inject;

/**
 * Wraps a node that stays in the program tree but writes no script code.
 */
public class SuppressedNode extends ProgramNode {

    private ProgramNode suppressedNode;
    private String commentString = "";
    
    @Inject
    SuppressedNode() {
    }
    
    public ProgramNode getSuppressedNode() {
        return suppressedNode;
    }
    
    @ProgramNodeChange
    public void setSuppressedNode(ProgramNode suppressedNode) {
        this.suppressedNode = suppressedNode;
        textHasChanged();
    }
    
    public String getCommentString() {
        return commentString;
    }
    
    @ProgramNodeChange
    public void setCommentString(String commentString) {
        // A text change is signalled only when the comment really differs, so setting the same
        // value does nothing.
        if (!EqualsUtil.equals(this.commentString, commentString)) {
            this.commentString = commentString;
            textHasChanged();
        }
    }
    
    @Override
    public SuppressedNode clone() {
        SuppressedNode clone = (SuppressedNode) super.clone();
        
        // The wrapped node is cloned too, so the copy does not share it with the original.
        // suppressedNode must be non-null here.
        clone.suppressedNode = this.suppressedNode.clone();
        
        return clone;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        return scriptWriter;
    }

    @Override
    public Class<? extends CommandPanel<SuppressedNode>> getCardClass() {
        // With nothing wrapped there is no card to show, so null is returned.
        if (suppressedNode != null ) {
            return SuppressedCard.class;
        } else {
            return null;
        }
    }

    @Override
    public boolean isUndefined() {
        // Never undefined, whatever the state of the wrapped node, since no code is generated from
        // it.
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("'").append(suppressedNode.toString()).append("'");
        return builder.toString();
    }

    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        // Counters are delegated to the wrapped node, which must be set.
        getSuppressedNode().updateProgramCounters(entityFactory, namingService);
    }
}
