/*
 * Wraps a program node that has been suppressed, keeping the wrapped node and a comment string. It
 * writes no script code, so the wrapped node contributes nothing to the generated program, but it
 * still forwards program-counter updates to it. Neither setter assigns directly: each builds a
 * join point and hands a closure to ProgramUndoRedoAspect, whose around advice runs the matching
 * _aroundBody method that stores the value and calls textHasChanged. The static initializer fills
 * ajc$tjp_0 and ajc$tjp_1 before any setter can use them.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.SuppressedCard;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SuppressedNode extends ProgramNode {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Read by toString, clone and updateProgramCounters without a null check, so it must be set
     * before any of those is called.
     */
    private ProgramNode suppressedNode;
    /**
     * Starts empty rather than null, so the first comparison in setCommentString_aroundBody2 is
     * against an empty String.
     */
    private String commentString = "";
    
    @Inject
    SuppressedNode() {
    }
    
    public ProgramNode getSuppressedNode() {
        return suppressedNode;
    }
    
    @ProgramNodeChange
    public void setSuppressedNode(ProgramNode suppressedNode) {
        try {
            // The join point and the os array carry the target node and the new value; the closure
            // built from os lets the aspect's advice invoke setSuppressedNode_aroundBody0.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, suppressedNode);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = suppressedNode;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SuppressedNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    public String getCommentString() {
        return commentString;
    }
    
    @ProgramNodeChange
    public void setCommentString(String commentString) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, commentString);
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = commentString;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SuppressedNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    @Override
    public SuppressedNode clone() {
        SuppressedNode clone = (SuppressedNode) super.clone();
        
        // Clones the wrapped node as well, so the copy does not share its child with the original.
        clone.suppressedNode = this.suppressedNode.clone();
        
        return clone;
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        // Writes nothing and returns the writer as given, so a suppressed node produces no script.
        return scriptWriter;
    }

    @Override
    public Class<? extends CommandPanel<SuppressedNode>> getCardClass() {
        // No editing card is offered until a node has been wrapped.
        if (suppressedNode != null ) {
            return SuppressedCard.class;
        } else {
            return null;
        }
    }

    @Override
    public boolean isUndefined() {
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
        getSuppressedNode().updateProgramCounters(entityFactory, namingService);
    }

    static final void setSuppressedNode_aroundBody0(SuppressedNode ajc$this, ProgramNode suppressedNode, JoinPoint point) {
        ajc$this.suppressedNode = suppressedNode;
        // Unlike the comment setter, this always notifies, even when the same node is set again.
        ajc$this.textHasChanged();
    }

    static final void setCommentString_aroundBody2(SuppressedNode ajc$this, String commentString, JoinPoint point) {
        // When the comment is unchanged, nothing is stored and no change notification fires.
        if (!EqualsUtil.equals(ajc$this.commentString, commentString)) {
            ajc$this.commentString = commentString;
            ajc$this.textHasChanged();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SuppressedNode.java", SuppressedNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSuppressedNode", "gui.program.SuppressedNode", "gui.program.ProgramNode", "suppressedNode", "", "void"), 29);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setCommentString", "gui.program.SuppressedNode", "java.lang.String", "commentString", "", "void"), 39);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to the unchecked type parameter lets a checked Throwable leave a method that
        // declares none; the RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
