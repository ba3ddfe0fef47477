/*
 * Gives program-tree nodes their shared behaviour on top of Swing's DefaultMutableTreeNode:
 * parent/child structure, script generation and an execution-flow graph. Script code for a node
 * and its subtree is written between begin and end marks registered with the cached root's script
 * lookup. Each node keeps sets of the nodes that may run directly before and after it. The graph
 * is built by clearing these sets and then calling setExecutionFlowGraph, which computes
 * successors through the parent chain and back-links each successor. Position-node searches walk
 * these sets with a visited set so that loops end. Tree-model notifications go to the
 * ProgramTreeModel found at the root, and two methods are routed through AspectJ around advice.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceProgramNode;
import com.ur.polyscope.move.PositionReference;
import com.ur.polyscope.visualizer.viewfacade.VisualizerProgramNode;
import com.ur.reference.Reference;
import com.ur.reference.ReferenceOwner;
import com.ur.swing.SwingUtil;
import com.ur.util.CollectionUtils;
import com.ur.util.logging.Log;
import com.ur.view.gui.progress.ProgressCounter;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.polyscope.program.ProgramTreeModel;
import gui.tools.LanguagePack;

import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/*
 * Base class for the nodes of the program tree.
 * - Implements tree node behavior
 * - Generates the script code for the node and its children
 * - Keeps track of the execution flow between nodes
*/
public abstract class ProgramNode extends DefaultMutableTreeNode implements ScriptGenerator,
        Cloneable, ReferenceOwner, VisualizerProgramNode, ControllerInterfaceProgramNode{
    /**
     * Static join-point descriptors, filled once by ajc$preClinit and passed to Factory.makeJP on
     * each call of the two advised methods: tjp_0 for setUnregisterProgramReferencesOnDelete and
     * tjp_1 for doSubstituteReferenceAnnotated.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs when the class is initialised, so both descriptors exist before any instance can
        // call an advised method.
        ajc$preClinit();
    }

    private static final long serialVersionUID = 43L;

    /**
     * Process-wide flag shared by all nodes. While it is true, textHasChanged sends no tree-model
     * notification at all. Whoever sets it must reset it to false when loading ends, or text
     * updates stay suppressed.
     */
    private static boolean programLoadingInProgress = false;

    /**
     * Plain negation of isUndefined, so any exception during that check makes the node count as
     * not defined.
     */
    public boolean isDefined() {
        return !this.isUndefined();
    }

    /**
     * Categories a node can claim through isOfSort; the base class reports belonging to none of
     * them.
     */
    public enum ProgramNodeSort
    {
        TOP_LEVEL, PRE_PROGRAM;
    }

    /**
     * Execution-flow neighbours: the nodes that may run directly before or after this one. Because
     * they are transient, they are null after Java deserialization, which is why the getters and
     * clearExecutionFlowGraph recreate them on demand. LinkedHashSet keeps insertion order when
     * iterating.
     */
    private transient Set<ProgramNode> prevExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
    private transient Set<ProgramNode> nextExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
    /**
     * -1 marks a node that has not been given an id through setId.
     */
    private transient int id = -1;
    /**
     * setGenerateProgramLabel pushes this flag down to the whole subtree.
     */
    private transient boolean generateProgramLabel = true;
    /**
     * Set by setIsExecuting, which also copies the value up to container ancestors.
     */
    private transient boolean isExecuting = false;
    /**
     * Written only through the advised setter, so every change passes through
     * ProgramUndoRedoAspect.
     */
    private transient boolean unregisterProgramReferencesOnDelete = true;
    /**
     * Cached root, assigned through setProgramRoot; unlike getProgramRootNode it does not follow
     * the live tree. While it is null, scriptBegin, scriptEnd and getScriptRange do nothing.
     */
    private transient ProgramRootNode programRootNode = null;


    private final ProgramNodeType type;
    /**
     * setState and clone store a copy made with the copy constructor, not the given instance.
     */
    private ProgramNodeState state = new ProgramNodeState();
    /**
     * Localized type label used in script error details; the constructor sets the generic node
     * name and subclasses may assign their own.
     */
    protected String nodeTypeName;

    // transient: script errors are not saved with the program
    protected transient ScriptError scriptError = new ScriptError();

    /**
     * Creates a node of the default leaf node type.
     */
    public ProgramNode() {
        this(ProgramNodeTypeImpl.createDefaultLeafNodeType());
    }

    public ProgramNode(ProgramNodeType type) {
        this.type = type;
        this.nodeTypeName = LanguagePack.getCommandNamesResource().Node();
    }

    public ProgramNodeState getState() {
        return state;
    }

    public void setState(ProgramNodeState state) {
        // Copies, so later changes by the caller to the passed state do not reach this node.
        this.state = new ProgramNodeState(state);
    }

    /**
     * Static, so one call switches notification suppression for every node at once.
     */
    public static void setProgramLoadingInProgress(boolean programLoadingInProgress) {
        ProgramNode.programLoadingInProgress = programLoadingInProgress;
    }

    public static boolean isProgramLoadingInProgress() {
        return programLoadingInProgress;
    }

    /**
     * Subclasses override this to report membership; the base answers false for every sort.
     */
    public boolean isOfSort(ProgramNodeSort sort)
    {
        return false;
    }

    public boolean getUnregisterProgramReferencesOnDelete() {
        return unregisterProgramReferencesOnDelete;
    }

    /**
     * Does not assign the field itself. It packs this node, the boxed flag and the join point into
     * an array and hands them to ProgramUndoRedoAspect's around advice. The field write is in
     * setUnregisterProgramReferencesOnDelete_aroundBody0.
     */
    @ProgramNodeChange
    public void setUnregisterProgramReferencesOnDelete(boolean unregisterProgramReferencesOnDelete) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.booleanObject(unregisterProgramReferencesOnDelete));
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = Conversions.booleanObject(unregisterProgramReferencesOnDelete);
            os[2] = point;
            aspect.aroundAnnotatedMethod(new ProgramNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public ProgramNodeType getNodeType() {
        return type;
    }

    /**
     * @return True if a program label is generated for this node
     */
    public boolean getGenerateProgramLabel() {
        return generateProgramLabel;
    }

    /**
     * Recurses into every ProgramNode child when the node type allows children, so the whole
     * subtree ends up with the same value; children that are not ProgramNodes are skipped.
     */
    public void setGenerateProgramLabel(boolean generateProgramlabel) {
        this.generateProgramLabel = generateProgramlabel;
        if (getNodeType().isChildrenAllowed() && children != null) {
            for (Object obj : children) {
                if (obj instanceof ProgramNode) {
                    ProgramNode child = (ProgramNode) obj;
                    child.setGenerateProgramLabel(generateProgramlabel);
                }
            }
        }
    }

    /**
     * Each concrete node type names its own command panel class.
     */
    public abstract Class<? extends CommandPanel<? extends ProgramNode>> getCardClass();

    /**
     * Returns null when the tree root is not a ProgramRootNode, for example a detached node that
     * is its own root; callers here check for null before notifying.
     */
    public ProgramTreeModel getProgramTreeModel() {
        TreeNode root = this.getRoot();
        if (root instanceof ProgramRootNode) return ((ProgramRootNode) root).getProgramTreeModel();
        return null;
    }

    /**
     * Called to indicate that the program tree node's text should be redrawn,
     * together with the texts of its ancestors.
     */
    public void textHasChanged() {
        // The loading flag is checked once, on the calling thread; if it is clear, the
        // notification work is handed to SwingUtil.invokeAndWait.
        if (!programLoadingInProgress) SwingUtil.invokeAndWait(new Runnable() {
            @Override public void run() {
                ProgramTreeModel ptm = getProgramTreeModel();

                if (ptm != null) {
                    try {
                        // Notifies the model for each node the ancestor iterator yields, skipping
                        // nulls. If one notification throws, the error is logged and the remaining
                        // ancestors are skipped, but the finally block still runs.
                        ProgramNodeAncestorIterator iterator = new ProgramNodeAncestorIterator(ProgramNode.this);

                        while(iterator.hasNext()) {
                            ProgramNode n = iterator.next();

                            if (n != null) {
                                ptm.nodeChanged(n);
                            }
                        }
                    }
                    catch (Exception e) {
                        Log.error("Failed notifying node change", e);
                    }
                    finally {
                        // Any text change discards a pending script error. This node is then
                        // notified once more, so it is redrawn even when the ancestor loop failed.
                        if (scriptError.hasError()) scriptError = new ScriptError();

                        try {
                            ptm.nodeChanged(ProgramNode.this);
                        }
                        catch (Exception e) {
                            Log.error("Failed notifying node change", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * @return True if the node can be suppressed
     */
    public boolean isSuppressible() {
        return true;
    }

    /**
     * The base versions ignore toInsert. getIndexBefore returns this node's own slot, so an insert
     * there pushes this node down; getIndexAfter returns the next slot. Both throw
     * NullPointerException for a node without a parent.
     */
    public int getIndexBefore(ProgramNode toInsert) {
        return getParent().getIndex(this);
    }

    public int getIndexAfter(ProgramNode toInsert) {
        return getParent().getIndex(this) + 1;
    }

    /**
     * @return True when program is running this node
     */
    public boolean isExecuting() {
        return isExecuting;
    }

    /**
     * Unlike textHasChanged and fireNodeChange, this notifies on the calling thread and covers
     * this node only, not its ancestors.
     */
    protected void markAsChanged() {
        ProgramTreeModel programTreeModel = getProgramTreeModel();
        if (programTreeModel != null) {
            programTreeModel.nodeChanged(this);
        }
    }

    /**
     * The base version does not use scriptPosition. It replaces any previous error with one built
     * from this node's text and type label, then asks the tree to redraw the node.
     */
    @Override
    public void setScriptError(ScriptWriter.ScriptPosition scriptPosition) {
        scriptError = new ScriptError(LanguagePack.getTextResource().programNode(), this.toString());
        scriptError.addLabel(LanguagePack.getTextResource().programNodeTypeRaw(), nodeTypeName);
        markAsChanged();
    }

    @Override
    public ScriptError getScriptError() {
        return scriptError;
    }

    @Override
    public boolean hasScriptError() {
        return scriptError.hasError();
    }

    @Override
    public void clearScriptError() {
        // Notifies only if there was an error to clear. It then recurses into every child that
        // implements ScriptErrorGenerator, whether or not this node had an error, so errors
        // anywhere in the subtree are removed.
        if (hasScriptError()) {
            scriptError.clear();
            markAsChanged();
        }
        if (children != null) {
            for (Object obj : CollectionUtils.filter(children, ScriptErrorGenerator.class)) {
                ((ScriptErrorGenerator) obj).clearScriptError();
            }
        }
    }

    /**
     * Change the executing state of this node. Call this method to make a node of the program show that
     * it is being executed by the controller in the program tree. Automatically indicate the change also
     * for all parent nodes.
     *
     * @param isExecuting <code>true</code> if the node is being executed.<br/>
     *            <code>false</code> if the node is not being executed.
     */
    public void setIsExecuting(boolean isExecuting) {
        // Recurses upward while the parent is a ProgramNode whose type allows children, so each
        // such ancestor gets the same flag; no tree-model notification is sent here.
        this.isExecuting = isExecuting;

        if (parent instanceof ProgramNode && ((ProgramNode) parent).getNodeType().isChildrenAllowed()) {
            ((ProgramNode) parent).setIsExecuting(isExecuting);
        }
    }

    /**
     * Writes the program label of this node followed by the scripts of its children.
     *
     * @param writer The script writer invoked with this method.
     * @return The given ScriptWriter after writing children.
     */
    public ScriptWriter generateLabeledChildren(ScriptWriter writer) {
        // The label is written even for node types that allow no children; children are written
        // only when the type allows them.
        writer.writeProgramLabel(this);
        if (getNodeType().isChildrenAllowed()) writer.writeChildren(children);
        return writer;
    }

    /**
     * Generates the script code for this node and its children.
     */
    @ProgressCounter
    public ScriptWriter generateScriptCode(ScriptWriter writer) {
        // Order matters: begin mark, then label and children, then end mark. This way the range
        // recorded for this node encloses the ranges of all its children.
        scriptBegin(writer);
        generateLabeledChildren(writer);
        scriptEnd(writer);
        return writer;
    }

    /**
     * Two spaces per level; zero or a negative level gives an empty string. Example: indent(3)
     * runs the loop three times and returns six spaces.
     */
    public static String indent(int level) {
        String s = "";
        while (level-- > 0)
            s += "  ";
        return s;
    }

    public MotionDefiningNode getMotionDefiningNode() {
        return getMotionDefiningNode(Collections.singletonList(this));
    }

    /**
     * Walks what ProgramNodeAncestorIterator yields for the given list and returns the first
     * MotionDefiningNode found, or null if there is none.
     */
    public MotionDefiningNode getMotionDefiningNode(List<ProgramNode> newAncestors) {

        ProgramNodeAncestorIterator ancestorIterator = new ProgramNodeAncestorIterator(newAncestors);
        while (ancestorIterator.hasNext()) {
            ProgramNode testNode = ancestorIterator.next();
            if (testNode instanceof MotionDefiningNode) return (MotionDefiningNode) testNode;
        }
        return null;
    }

    @Override
  public ProgramNode clone(){
        // super.clone is shallow and, for DefaultMutableTreeNode, has no parent or children, so
        // mutable fields are replaced. The execution-flow sets start empty, the copy is not
        // executing, has no script error and gets its own state copy. Each ProgramNode child is
        // cloned recursively and added, giving a deep copy of the subtree. id, cached root and the
        // label flag are carried over as they are.
        ProgramNode newNode = (ProgramNode)super.clone();
        newNode.allowsChildren = allowsChildren;
        newNode.prevExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        newNode.nextExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        newNode.isExecuting = false;
        newNode.scriptError = new ScriptError();
        newNode.state = new ProgramNodeState(state);
        if (getNodeType().isChildrenAllowed() && children != null) {
            for (Object obj : children) {
                if (obj instanceof ProgramNode) {
                    ProgramNode child = (ProgramNode) obj;
                    newNode.add(child.clone());
                }
            }
        }
        return newNode;
    }



    /**
     * Get the program root from this node
     * @return Returns the root of this node's tree, or null if it is not a program root node
     */
    public ProgramRootNode getProgramRootNode() {
        // Walks to the top of the live tree. If the root is some other TreeNode, the cast throws,
        // and the exception is caught and turned into null.
        try {
            return (ProgramRootNode) getRoot();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the cached program root from this node, or else null if not initialised yet.
     *
     * @return Returns the actual cached program root node.
     */
    public ProgramRootNode getProgramRoot() {
        // Not refreshed when the node moves in the tree; the static setProgramRoot overload
        // updates it for a whole subtree.
        return programRootNode;
    }

    /**
     * Sets the cached program root node without validating the insertion.
     *
     * @param programRootNode Program root node
     */
    public void setProgramRoot(ProgramRootNode programRootNode) {
        this.programRootNode = programRootNode;
    }

    /**
     * Updates program root node, also for children.
     *
     * @param root Program root node.
     * @param node Actual node to set root on along with children nodes.
     */
    public static void setProgramRoot(ProgramRootNode root, ProgramNode node) {
        // Sets the cached root on this node first, then on its subtree.
        node.setProgramRoot(root);

        // A suppressed node passes the root on to the node it wraps
        if (!(node instanceof SuppressedNode)) {
            for (int i = 0; i < node.getChildCount(); i++) {
                TreeNode child = node.getChildAt(i);
                if (child instanceof ProgramNode) setProgramRoot(root, (ProgramNode) child);
            }
        }
        else {
            setProgramRoot(root, ((SuppressedNode) node).getSuppressedNode());
        }
    }

    /**
     * Entry point that starts the backward search with an empty visited set.
     */
    public Set<PositionNode> getThisOrPreviousPositionNodes() {

        return getThisOrPreviousPositionNodes(new HashSet<ProgramNode>());
    }

    /**
     * Unlike getThisOrPreviousPositionNodes, this excludes the node itself even if it is a
     * PositionNode and starts from its predecessors. One visited set is shared by all
     * predecessors, so each node is explored at most once per call.
     */
    public Set<PositionNode> getPreviousPositionNodes() {
        Set<ProgramNode> prevProgramNodes = getPrevExecutionProgramNodes();
        Set<PositionNode> positionNodes = new HashSet<PositionNode>();

        HashSet<ProgramNode> visitedNodes = new HashSet<ProgramNode>();
        for (ProgramNode p : prevProgramNodes) {
            Set<PositionNode> newNodes = p.getThisOrPreviousPositionNodes(visitedNodes);
            positionNodes.addAll(newNodes);
        }
        return positionNodes;
    }

    /**
     * Backward search through the execution-flow graph. On each path it stops at the first
     * PositionNode and returns it; other nodes recurse into their predecessors. A node already in
     * visitedNodes returns an empty set, which ends cycles. Example: for flow A→B→C where only A
     * is a PositionNode, C recurses to B, B to A, and the result is {A}.
     */
    public Set<PositionNode> getThisOrPreviousPositionNodes(HashSet<ProgramNode> visitedNodes) {
        if (visitedNodes.contains(this)) return new HashSet<PositionNode>();
        visitedNodes.add(this);

        if (this instanceof PositionNode) {
            HashSet<PositionNode> set = new HashSet<PositionNode>();
            set.add((PositionNode) this);
            return set;
        } else {
            Set<ProgramNode> prevProgramNodes = getPrevExecutionProgramNodes();
            Set<PositionNode> positionNodes = new HashSet<PositionNode>();
            for (ProgramNode p : prevProgramNodes) {
                // The canLog check avoids building the trace string when trace logging is off.
                if (Log.canLog(Log.Level.TRACE))
                    Log.trace("p " + p + " positionNodes " + positionNodes + " visitedNodes " + visitedNodes);
                Set<PositionNode> newNodes = p.getThisOrPreviousPositionNodes(visitedNodes);
                positionNodes.addAll(newNodes);
            }
            return positionNodes;
        }
    }

    public Set<PositionNode> getThisOrNextPositionNodes() {

        return getThisOrNextPositionNodes(new HashSet<ProgramNode>());
    }

    /**
     * Forward counterpart of getPreviousPositionNodes: excludes this node and searches from its
     * successors with one shared visited set.
     */
    public Set<PositionNode> getNextPositionNodes() {
        Set<ProgramNode> nextProgramNodes = getNextExecutionProgramNodes();
        Set<PositionNode> positionNodes = new HashSet<PositionNode>();

        HashSet<ProgramNode> visitedNodes = new HashSet<ProgramNode>();
        for (ProgramNode p : nextProgramNodes) {
            Set<PositionNode> newNodes = p.getThisOrNextPositionNodes(visitedNodes);
            positionNodes.addAll(newNodes);
        }
        return positionNodes;
    }

    /**
     * Forward search that mirrors the backward one and follows next-execution nodes. For a
     * non-position node the result is a LinkedHashSet in discovery order.
     */
    public Set<PositionNode> getThisOrNextPositionNodes(HashSet<ProgramNode> visitedNodes) {
        if (visitedNodes.contains(this)) return new HashSet<PositionNode>();
        visitedNodes.add(this);

        if (this instanceof PositionNode) {
            HashSet<PositionNode> set = new HashSet<PositionNode>();
            set.add((PositionNode) this);
            return set;
        } else {
            Set<ProgramNode> nextProgramNodes = getNextExecutionProgramNodes();
            Set<PositionNode> positionNodes = new LinkedHashSet<PositionNode>();
            for (ProgramNode p : nextProgramNodes) {
                Set<PositionNode> newNodes = p.getThisOrNextPositionNodes(visitedNodes);
                positionNodes.addAll(newNodes);
            }
            return positionNodes;
        }
    }


    /**
     * Is subtree below this node containing any undefined program nodes?
     */
    public boolean isUndefined() {
        // Stops at the first undefined child and logs it at info level. A node whose type allows
        // no children, or that has no children, is defined in the base class. Any exception during
        // the check is logged and counted as undefined.
        try {
            if (getNodeType().isChildrenAllowed() && children != null) {
                for (Object obj : children) {
                    if (obj instanceof ProgramNode) {
                        ProgramNode child = (ProgramNode) obj;
                        if (child.isUndefined()) {
                            Log.info(child.toString() + ": is undefined in : " + this.toString());
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            Log.error("Failed during child.isUndefined() call", e);
            return true;
        }
        return false;
    }

    /**
     * Selects this node in the program tree
     */
    public void setSelected() {
        // Does nothing when the node is not attached under a ProgramRootNode.
        TreeNode root = this.getRoot();
        if (root instanceof ProgramRootNode) ((ProgramRootNode)root).setSelected(this);
    }

    /**
     * Finds what runs after child finishes: normally the next sibling. An IfNode child with a
     * following sibling answers through its own getNodeToExecuteAfterThisBranch. After the last
     * child, the question moves up to this node's parent, climbing until some ancestor has a
     * following sibling, and is empty at the top. Example: P has children [A, B] and sits under Q,
     * with R after it: after A comes {B}; after B, Q is asked about P and returns {R}.
     */
    public  Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(ProgramNode child)  {
        if (getNodeType().isChildrenAllowed()) {
            int nextIndex = getIndex(child) + 1;
            if (nextIndex < getChildCount()) {
                if (child instanceof IfNode) {
                    return ((IfNode) child).getNodeToExecuteAfterThisBranch();
                } else {
                    Set<ProgramNode> ret = new HashSet<ProgramNode>();
                    ret.add((ProgramNode) getChildAt(nextIndex));
                    return ret;
                }
            } else {
                ProgramNode localParent = (ProgramNode) getParent();
                if (localParent != null) {
                    return localParent.computeNodeToExecuteAfterComletingThisChild(this);
                } else {
                    return new HashSet<ProgramNode>();
                }
            }
        } else {
            // Thrown for any node type that allows no children, since such a node has no child to
            // complete.
            throw new RuntimeException("computeNodeToExecuteAfterThisChild not implemented in " + getClass().getName());
        }
    }

    /**
     * A container with children runs its first child next. A leaf, or a container with no children
     * yet, continues with whatever its parent schedules after it. A new set is returned on each
     * call.
     */
    public  Set<ProgramNode> computeNextExecutionNodes() {
        if (getNodeType().isChildrenAllowed()) {
            Set<ProgramNode> ret = new HashSet<ProgramNode>();
            if (!isLeaf()) {

                ProgramNode child = (ProgramNode) getFirstChild();
                ret.add(child);
                return ret;
            } else {
                ProgramNode localParent = (ProgramNode) getParent();
                if (localParent != null) {
                    return localParent.computeNodeToExecuteAfterComletingThisChild(this);
                } else {
                    return new HashSet<ProgramNode>();
                }
            }
        } else {
            ProgramNode LocalParent = (ProgramNode) getParent();
            if (LocalParent != null) {
                return LocalParent.computeNodeToExecuteAfterComletingThisChild(this);
            } else {
                return new HashSet<ProgramNode>();
            }
        }
    }

    public void updateExecutionFlowGraph()
    {
        // Rebuilds the graph through the live root; a detached node does nothing.
        if (getProgramRootNode() != null) getProgramRootNode().update();
    }

    /**
     * Clears the previous and next execution nodes of this node
     */
    public void clearExecutionFlowGraph() {
        // Recreates a set that is null, for example after deserialization; otherwise empties it in
        // place, so anyone holding the set from a getter sees it emptied.
        if (prevExecutionProgramNodes == null) prevExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        else prevExecutionProgramNodes.clear();

        if (nextExecutionProgramNodes == null) nextExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        else nextExecutionProgramNodes.clear();
    }

    public void setExecutionFlowGraph() {
        // Replaces the successor set with a freshly computed one and adds this node to each
        // successor's predecessor set. Predecessor sets are only appended to here, so they must be
        // cleared across the tree before the graph is rebuilt, or old links remain.
        nextExecutionProgramNodes = computeNextExecutionNodes();
        for (ProgramNode p : nextExecutionProgramNodes) {
            p.getPrevExecutionProgramNodes().add(this);
        }
    }

    /**
     * Lazy getters that return the live sets, not copies; setExecutionFlowGraph adds to a
     * successor's set through this getter.
     */
    public Set<ProgramNode> getPrevExecutionProgramNodes() {
        if (prevExecutionProgramNodes == null) {
            prevExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        }
        return prevExecutionProgramNodes;
    }

    public Set<ProgramNode> getNextExecutionProgramNodes() {
        if (nextExecutionProgramNodes == null) {
            nextExecutionProgramNodes = new LinkedHashSet<ProgramNode>();
        }
        return nextExecutionProgramNodes;
    }

    /**
     * Finds the position references in the whole program tree
     *
     * @return set of all position reference nodes
     */
    public Set<PositionReference> findAllPositionReferencesInTree() {
        // Scans the whole tree from the live root, not just this subtree, breadth first, casting
        // each element to ProgramNode. A detached node gets an empty set.
        HashSet<PositionReference> waypointNodeSet = new HashSet<PositionReference>();
        ProgramNode root = getProgramRootNode();
        if (root != null) {
            Enumeration<?> e = root.breadthFirstEnumeration();
            while (e.hasMoreElements()) {
                ProgramNode wpCandidate = (ProgramNode) e.nextElement();
                if (wpCandidate instanceof PositionReference) {
                    waypointNodeSet.add((PositionReference) wpCandidate);
                }
            }
            return waypointNodeSet;
        } else {
            return waypointNodeSet;
        }
    }

    /**
     * Gets the node id.
     *
     * @return The id of the node.
     */
    public int getId() {
        return id;
    }

    /**
     * Sets the node id.
     *
     * @param id The id of the node.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return True if the node supports the property of being expandable, false otherwise
     */
    public boolean isTreeExpandable() {
        return true;
    }

    /**
     * Collects the entities referenced by the ProgramNodes in the sub-tree.
     *
     * @param collection Sub-program tree entities to register references for.
     * @param <T> Specific collection of type T.
     * @return Collection of referenced entities by ProgramNodes in the sub-tree.
     */
    @SuppressWarnings("unchecked")
    public <T extends Collection<Object>> T getProgramEntitiesInSubtree(T collection) {
        // Visits this node and all its descendants in post-order. Each node adds itself and its
        // internal entities to the same collection, and the caller's collection is returned so
        // that its type T is kept.
        Enumeration<?> e = depthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object element = e.nextElement();
            if (element instanceof ProgramNode) {
                ProgramNode programNode = (ProgramNode) element;
                programNode.getReferenceEntities(collection);
            }
        }

        return collection;
    }

    @Override
    public Collection<Object> getReferenceEntities(Collection<Object> collection) {
        // Adds this node before the entities from getInternalProgramEntities, which adds nothing
        // in the base class.
        collection.add(this);
        getInternalProgramEntities(collection);

        return collection;
    }

    protected void getInternalProgramEntities(Collection<Object> collection) {}

    public int getNumberOfNodes() {
        return getNumberOfNodes(this);
    }

    /**
     * Counts the node plus all descendants recursively, and every child must be a ProgramNode for
     * the cast. Example: a node with two children, one of which has a child, gives 1 + 1 + (1 + 1)
     * = 4.
     */
    private int getNumberOfNodes(ProgramNode node) {
        int count = 1;

        int nChildren = node.getChildCount();
        for (int i = 0; i < nChildren; i++) {
            count += getNumberOfNodes((ProgramNode) node.getChildAt(i));
        }

        return count;
    }

    /**
     * Concrete node classes should override this method to apply behavior for changed references
     *
     * @param original Original reference
     * @param substitute New substituted reference
     * @return True if the substitute reference did apply to the program node
     */
    protected boolean doSubstituteReference(Object original, Object substitute) {
        return false;
    }

    /**
     * Starts at the parent, so this node itself is never returned even if it matches.
     * isAssignableFrom also accepts subclasses of c, and null is returned when no ancestor
     * matches.
     */
    public Object getNearestAncestorOfClass(Class<?> c) {
        TreeNode parentLocal;
        Object ancestor = null;
        for (parentLocal = this.getParent(); parentLocal != null; parentLocal = parentLocal.getParent()) {
            if (c.isAssignableFrom(parentLocal.getClass())) {
                ancestor = parentLocal;
                break;
            }
        }
        return ancestor;
    }

    /**
     * Notifies the program tree model that this node has changed.
     */
    @Override
    public void referenceStateChanged(Reference<?, ?> reference) {
        fireNodeChange();
    }

    /**
     * Applies the substitution to every node in the subtree, then sends one change notification,
     * for this node only, if at least one node reported a change.
     */
    public void substituteReference(Reference<?, ?> original, Reference<?, ?> substitute) {
        if (doSubstituteReferenceInSubtree(original, substitute)) {
            fireNodeChange();
        }
    }

    /**
     * The base version only passes the call down to ProgramNode children, so an override that
     * skips super stops the update for its subtree.
     */
    public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
        for (int i = 0; i < getChildCount(); i++) {
            TreeNode child = getChildAt(i);
            if (child instanceof ProgramNode) {
                ((ProgramNode) child).updateProgramCounters(entityFactory, namingService);
            }
        }
    }

    /**
     * Uses |= rather than a short-circuit, so every node in the subtree is visited even after one
     * has already reported a change.
     */
    private boolean doSubstituteReferenceInSubtree(Reference<?, ?> original, Reference<?, ?> substitute) {
        boolean result = false;

        Enumeration<?> e = depthFirstEnumeration();
        while (e.hasMoreElements()) {
            Object element = e.nextElement();
            if (element instanceof ProgramNode) {
                result |= ((ProgramNode) element).doSubstituteReferenceAnnotated(original, substitute);
            }
        }

        return result;
    }

    /**
     * Routes the per-node substitution through ProgramEntitiesChangeAspect's around advice; the
     * advice's Object result is unboxed to the returned boolean. The call to the overridable
     * doSubstituteReference is in doSubstituteReferenceAnnotated_aroundBody2.
     */
    @ProgramEntitiesChange
    private final boolean doSubstituteReferenceAnnotated(Reference<?, ?> original, Reference<?, ?> substitute) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, original, substitute);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] os = new Object[4];
            os[0] = this;
            os[1] = original;
            os[2] = substitute;
            os[3] = point;
            return Conversions.booleanValue(aspect.aroundAnnotatedMethod(new ProgramNode$AjcClosure3(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Notifies the model for this node only, through SwingUtil.invokeAndWait; unlike
     * textHasChanged it ignores programLoadingInProgress.
     */
    private void fireNodeChange() {
        final ProgramTreeModel programTreeModel = getProgramTreeModel();
        if (programTreeModel != null) {
            SwingUtil.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    programTreeModel.nodeChanged(ProgramNode.this);
                }
            });
        }
    }

    /**
     * Null when no root is cached; otherwise whatever the root's script lookup finds for the
     * position.
     */
    protected ScriptGeneratorLookup.Range getScriptRange(ScriptWriter.ScriptPosition scriptPosition) {
        ScriptGeneratorLookup.Range range = null;
        if (programRootNode != null) {
            range = programRootNode.getScriptGeneratorLookup().findScriptRange(scriptPosition);
        }
        return range;
    }

    /**
     * Marks the beginning of this node's range in the generated script. Children generate after this mark.
     *
     * @param scriptWriter ScriptWriter for marking begin range for the generated script.
     */
    @Override
    public void scriptBegin(ScriptWriter scriptWriter) {
        // Skipped when no root is cached, so script generated before setProgramRoot records no
        // range for this node.
        if (programRootNode != null) {
            programRootNode.getScriptGeneratorLookup().markBeginScript(this, scriptWriter);
        }
    }

    /**
     * Marks the end of the range. This must be done after all children nodes have generated.
     *
     * @param scriptWriter ScriptWriter for marking end range for the generated script.
     */
    @Override
    public void scriptEnd(ScriptWriter scriptWriter) {
        if (programRootNode != null) {
            programRootNode.getScriptGeneratorLookup().markEndScript(this, scriptWriter);
        }
    }

    /**
     * Update the program tree model for this node.
     */
    public void updateProgramTree() {
        // Uses invokeLater, unlike the other notifications here, so it can return before the
        // reload runs; a detached node does nothing.
        final ProgramTreeModel programTreeModel = getProgramTreeModel();
        if (programTreeModel == null) {
            return;
        }
        SwingUtil.invokeLater(new Runnable() {
            @Override
            public void run() {
                programTreeModel.reload(ProgramNode.this);
            }
        });
    }

    /**
     * Field write performed for the advised setter.
     */
    static final void setUnregisterProgramReferencesOnDelete_aroundBody0(ProgramNode ajc$this, boolean unregisterProgramReferencesOnDelete, JoinPoint point) {
        ajc$this.unregisterProgramReferencesOnDelete = unregisterProgramReferencesOnDelete;
    }

    /**
     * Per-node substitution performed for the advised wrapper; it delegates to the overridable
     * doSubstituteReference.
     */
    static final boolean doSubstituteReferenceAnnotated_aroundBody2(ProgramNode ajc$this, Reference<?, ?> original, Reference<?, ?> substitute, JoinPoint point) {
        return ajc$this.doSubstituteReference(original, substitute);
    }

    /**
     * Builds the two static join-point descriptors for the advised methods' signatures; it runs
     * once, from the static initializer.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProgramNode.java", ProgramNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUnregisterProgramReferencesOnDelete", "gui.program.ProgramNode", "boolean", "unregisterProgramReferencesOnDelete", "", "void"), 120);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("12", "doSubstituteReferenceAnnotated", "gui.program.ProgramNode", "com.ur.reference.Reference:com.ur.reference.Reference", "original:substitute", "", "boolean"), 822);
    }

    /**
     * The cast to type parameter T is erased at runtime, so the throwable is rethrown as it is,
     * checked exceptions included. The declared RuntimeException return type lets callers write
     * throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
