/*
 * Models a top-level program thread that holds a name, a run-once flag, a track-execution flag and
 * child nodes, and turns them into script text that defines the thread, loops its children unless
 * run-once, and then starts it. Each setter packs the node, the new value and an AspectJ join
 * point into a three-slot array, wraps it in a closure and hands it to an around aspect. The
 * static join-point parts those setters use are built once by the static initializer. The real
 * assignments live in setName_aroundBody0, setRunOnlyOnce_aroundBody4 and
 * setTrackProgramExecution_aroundBody6, and each of them writes only when the value differs from
 * the stored one.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.NamedEntity;
import com.ur.polyscope.viewfacade.aspects.NameChange;
import com.ur.polyscope.viewfacade.aspects.interception.NameChangeAspect;
import com.ur.polyscope.viewfacade.program.ProgramEntity;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ThreadCard;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ThreadNode extends ProgramNode implements NamedEntity, ProgramEntity {

    private static final long serialVersionUID = 4560734561L;
    
    private String name;
    /**
     * Defaults to false, so a new thread's script wraps its children in an endless while loop.
     */
    private boolean runOnlyOnce = false;
    /**
     * Set to true on a thread only after setTrackProgramExecution_aroundBody6 has cleared it on
     * the threads of an attached root.
     */
    private boolean trackProgramExecution = false;

    // Static join points for the aspect-woven setters
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        // Runs before any instance exists, so the setters never build a join point from an unset
        // static part.
        ajc$preClinit();
    }

    @Inject
    ThreadNode() {
        // Starts from the default branch node type and takes the displayed type name from the
        // language pack's command names.
        super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
        
        this.nodeTypeName = LanguagePack.getCommandNamesResource().Thread();
    }
    
    @Override
    public boolean isOfSort(ProgramNodeSort programNodeSort) {
        // Only TOP_LEVEL matches; every other sort answers false.
        if (programNodeSort == ProgramNodeSort.TOP_LEVEL) {
            return true;
        }
        
        return false;
    }
    
    @Override
    public String getName() {
        return name;
    }

    // Runs through NameChangeAspect, which in turn runs through ProgramUndoRedoAspect
    @Override @NameChange @ProgramNodeChange
    public void setName(String name) {
        String newName = name;
        // The join point records this node as both this and target, with the new name as its only
        // argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, newName);
        NameChangeAspect aspect = NameChangeAspect.aspectOf();
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = newName;
        os[2] = point;
        // The array order of node, value and join point must match the indexes the closure reads,
        // as ThreadNode$AjcClosure7.run shows for the tracking setter.
        aspect.aroundAnnotatedMethod(new ThreadNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
    }

    public boolean getRunOnlyOnce() {
        return runOnlyOnce;
    }

    @ProgramNodeChange
    public void setRunOnlyOnce(boolean runOnlyOnce) {
        // Any throwable from the aspect, checked or not, leaves through rethrow$ without being
        // wrapped.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    Conversions.booleanObject(runOnlyOnce));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(runOnlyOnce);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new ThreadNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public boolean getTrackProgramExecution() {
        return trackProgramExecution;
    }

    @ProgramNodeChange
    public void setTrackProgramExecution(boolean trackExecution) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this,
                    Conversions.booleanObject(trackExecution));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(trackExecution);
            os[2] = point;
            // When run, ThreadNode$AjcClosure7 calls setTrackProgramExecution_aroundBody6 with the
            // flag unboxed from slot 1.
            aspect.aroundAnnotatedMethod(new ThreadNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    
    @Override
    public ThreadNode clone() {
        return (ThreadNode) super.clone();
    }
    
    public Set<ProgramNode> getNodeToExecuteAfterThisBranch() {
        // A fresh empty set on every call, so a caller that adds to it doesn't affect the node.
        Set<ProgramNode> ret = new HashSet<ProgramNode>();

        // Threads have no default path to continue on after their branch
        
        return ret;
    }

    @Override
    public boolean isUndefined() {
        return super.isUndefined();
    }

    @Override
    public Class<? extends CommandPanel<ThreadNode>> getCardClass() {
        return ThreadCard.class;
    }

    @Override
    public String toString() {
        // Returns null while no name has been set, because the name field starts unset.
        return getName();
    }

    // Code generation
    public String getScriptName() {
        // The same derived identifier names the thread definition, the run call and the threadId_
        // variable in generateScriptCode.
        return LanguagePack.toScriptCode(name, false);
    }
    
    @Override
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        scriptBegin(writer);
        // An id of -1 means none is assigned, so the marker line is left out; for id 5 and script
        // name T the line is $ 5 "T".
        if (getId() != -1) {
            writer.appendLine("$ " + getId() + " \"" + getScriptName() + "\"");
        }
        writer.defineThread(getScriptName());
        // A looping thread writes define, while-true, children, end, end, and a run-once thread
        // writes define, children, end, so the second end must follow the same flag as the while.
        if (! getRunOnlyOnce()) {
            // Add thread loop
            writer.whileTrue();
        }
        
        writer.writeChildren(this.children);
        
        writer.end();
        
        if (! getRunOnlyOnce()) {
            // Close thread loop
            writer.end();
        }
        
        // Run the thread
        writer.assign("threadId_" + getScriptName(), "run " + getScriptName() + "()");
        
        scriptEnd(writer);
        return writer;
    }
    
    @Override
    public boolean sameAs(NamedEntity entityToCompareTo) {
        // Identity short-circuits before any name lookup.
        if (this == entityToCompareTo) {
            return true;
        }
        
        // A different name decides at once; with equal names, an entity that isn't a ThreadNode
        // still ends up false below.
        if (! getName().equals(entityToCompareTo.getName())) {
            return false;
        }
        
        boolean equals = false;
        
        if (entityToCompareTo instanceof ThreadNode) {
            // The inherited equals has the final say, so equal names alone aren't enough.
            equals = super.equals(entityToCompareTo);
        }
        
        return equals;
    }

    @Override
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        // The rename goes through setName, so it passes the name-change and undo aspects before
        // the superclass updates its counters.
        setName(namingService.makeUniqueName(ThreadNode.class, this.name));
        super.updateProgramCounters(entityFactory, namingService);
    }

    static final void setName_aroundBody0(ThreadNode node, String newName, JoinPoint point) {
        // textHasChanged fires only when EqualsUtil reports a different name; setting the same
        // name again does nothing.
        if (!EqualsUtil.equals(node.name, newName)) {
            node.name = newName;
            node.textHasChanged();
        }
    }

    /**
     * Forwards the same node, name and join point unchanged to ProgramUndoRedoAspect inside a
     * further closure.
     */
    static final void setName_aroundBody2(ThreadNode node, String newName, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = node;
            os[1] = newName;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new ThreadNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void setRunOnlyOnce_aroundBody4(ThreadNode node, boolean runOnlyOnce, JoinPoint point) {
        // An equal value leaves the field untouched.
        if (node.runOnlyOnce != runOnlyOnce) {
            node.runOnlyOnce = runOnlyOnce;
        }
    }

    static final void setTrackProgramExecution_aroundBody6(ThreadNode node, boolean trackExecution, JoinPoint point) {
        if (node.trackProgramExecution != trackExecution) {
            // Example: with threads A (tracking) and B under one root, enabling B first clears A
            // through its own undo-aware setter and then sets B, leaving one tracking thread. If
            // the set holds B itself, that clear call does nothing, because B's flag is still
            // false. Without a root node only this node's flag changes.
            if (trackExecution && node.getProgramRootNode() != null) {
                Set<ThreadNode> threads = node.getProgramRootNode().getThreads();
                for (ThreadNode t : threads) {
                    t.setTrackProgramExecution(false);
                }
            }
            node.trackProgramExecution = trackExecution;
        }
    }

    private static void ajc$preClinit() {
        // Builds one static join-point part per intercepted setter, each describing the setter's
        // name, declaring type, single parameter and void return.
        Factory factory = new Factory("ThreadNode.java", ThreadNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setName", "gui.program.ThreadNode", "java.lang.String", "name", "", "void"),
                49);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setRunOnlyOnce", "gui.program.ThreadNode", "boolean", "runOnlyOnce", "",
                "void"), 61);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTrackProgramExecution", "gui.program.ThreadNode", "boolean",
                "trackExecution", "", "void"), 72);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to a type parameter isn't checked at run time, so a checked throwable escapes
        // undeclared; the RuntimeException return type only lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }

}
