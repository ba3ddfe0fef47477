/*
 * Models one link of an if / else-if / else chain in a program tree, where the chain is a run of
 * sibling nodes headed by an IF node. Only the IF node emits script, and it writes its followers
 * recursively. Navigation helpers walk neighbouring siblings, skipping comment and suppressed
 * nodes in differing ways, to find the chain head, the following links and the node that runs
 * after the chain. Setters pass through AspectJ around advice (the undo/redo and program-entity
 * change aspects) by way of closure objects whose bodies are the static aroundBody methods near
 * the end of the class. Execution successors and insertion indices come from the same sibling
 * walks.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.IfCard;
import gui.polyscope.program.IfNodePredicate;
import gui.polyscope.program.ProgramNodeAdapter;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.tree.DefaultMutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class IfNode extends ProgramNode implements Cloneable, ExpressionNodeProperty {
	/**
	 * Static join point parts, built once by ajc$preClinit in the static initializer; each advised
	 * setter passes one to Factory.makeJP, so they must exist before any setter runs.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;

	static {
		ajc$preClinit();
	}

	private static final long serialVersionUID = 153L;

        /**
         * Siblings saved from this node's chain by addSiblingsToRemovedChildrenContainer or set
         * directly; null and an empty list both mean nothing is saved.
         */
        private List<ProgramNode> removedChildrenContainer = null;
	private Type type = Type.IF;
	private Expression expr = new Expression();
	/**
	 * When true, generateScriptCodeForThisIfNode runs the branch body in a thread and keeps
	 * re-checking the condition while it runs.
	 */
	private boolean checkConditionInSeperateThread = false;

	public static enum Type {
		IF,
		ELSE_IF,
		ELSE
	}

	@Inject
	IfNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		nodeTypeName = LanguagePack.getCommandNamesResource().If();
	}

	public Type getType() {
		return type;
	}

	/**@param type - IF, ELSE_IF or ELSE*/
	@ProgramNodeChange
	public void setType(Type type) {
		// Hands this node, the new type and the join point to ProgramUndoRedoAspect's around
		// advice through a closure instead of assigning the field directly.
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new IfNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// Checked throwables from the advice leave unchanged through rethrow rather than being
			// wrapped.
			throw rethrow(undeclared$);
		}
	}

	public boolean isCheckConditionInSeperateThread() {
		return checkConditionInSeperateThread;
	}

	@ProgramNodeChange
	public void setCheckConditionInSeperateThread(boolean checkConditionInSeperateThread) {
		try {
			// The primitive flag is boxed with Conversions.booleanObject because join point
			// arguments and closure state are Object arrays.
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, Conversions.booleanObject(checkConditionInSeperateThread));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(checkConditionInSeperateThread);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new IfNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow(undeclared$);
		}
	}

	@Override
	public ExpressionBranchNode getExpression() {
		// A null expression is replaced by a fresh empty Expression, so callers get the inner
		// branch node and not a null pointer failure.
		if (expr == null) {
			expr = new Expression();
		}
		return expr.getExpression();
	}

	@IgnoreProgramChanges
	public void setExpressionNoUndo(ExpressionBranchNode expression) {
		// Wrapped in ProgramUndoRedoAspect's advice; its body, setExpressionNoUndo_aroundBody4,
		// calls the public setExpression, so the full entities-change and undo/redo chain still
		// runs nested inside this outer advice.
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, expression);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = expression;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new IfNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow(undeclared$);
		}
	}

	@Override
	@ProgramNodeChange
	@ProgramEntitiesChange
	public void setExpression(ExpressionBranchNode expression) {
		// The outer layer is ProgramEntitiesChangeAspect; its closure runs
		// setExpression_aroundBody8, which adds the ProgramUndoRedoAspect layer before
		// setExpression_aroundBody6 updates the expression.
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, expression);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = expression;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new IfNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow(undeclared$);
		}
	}

	@Override
	public int getIndexBefore(ProgramNode toInsert) {
	    // Non-if nodes and new IF heads go before the whole chain, at the master IF's index; an
	    // ELSE_IF goes directly before this node.
	    if (isNotIfNode(toInsert))
	        return getParent().getIndex(getMasterIfNode());
	    
	    int thisIndex = getParent().getIndex(this);
	    IfNode ifNodeToInsert = (IfNode) toInsert;
	    // An ELSE lands after this node and its following links: with this node at index 2 and two
	    // following links, the result is 2 + 2 + 1 = 5. The final return is reached only for a
	    // type outside the three.
	    if (ifNodeToInsert.getType() == Type.IF)
	        return getParent().getIndex(getMasterIfNode());
	    else if (ifNodeToInsert.getType() == Type.ELSE_IF)
	        return thisIndex;
	    else if (ifNodeToInsert.getType() == Type.ELSE)
	        return calculateElseIfsAndElse().size() + thisIndex+1 ;

	    // Default  mettere uno node prima di un ifnode...
	    return thisIndex; 
	}

	@Override
	public int getIndexAfter(ProgramNode toInsert) {
	    // Non-if nodes and IF or ELSE nodes land past this node and all the links
	    // calculateElseIfsAndElse finds after it; only an ELSE_IF goes right after this node, at
	    // thisIndex + 1.
	    int thisIndex = getParent().getIndex(this);
	    if (isNotIfNode(toInsert)) 
	        return calculateElseIfsAndElse().size() + thisIndex+1 ;
	    
	    IfNode ifNodeToInsert = (IfNode) toInsert;
	    if (ifNodeToInsert.getType() == Type.ELSE_IF)
                return thisIndex + 1;
	    
	    return calculateElseIfsAndElse().size() + thisIndex+1 ;
	}

	private boolean isNotIfNode(ProgramNode toInsert) {
        return !(toInsert instanceof IfNode);
    }

    /**Salva gli else if seguenti; salva anche gli altri ifnode e un eventuale else.*/
	public void addSiblingsToRemovedChildrenContainer()
	{
		// Stores the list itself, which is a fresh ArrayList, or the immutable empty list when
		// this node has no parent.
		removedChildrenContainer = calculateElseIfsAndElse();
	}

	public List<ProgramNode> calculateElseIfsAndElse()
	{
		// Without a parent there are no siblings, so an immutable empty list is returned.
		if (parent == null)
			return Collections.emptyList();
		ArrayList<ProgramNode> result = new ArrayList<ProgramNode>();

		// Collects the run of else-if/else links that follow this node, plain or wrapped in a
		// SuppressedNode; the result holds the wrappers and never comment nodes. A plain IfNode
		// continues through its own getNextSiblingIncludingSuppressedIfNodes, which skips comments
		// and stops at an IF. After a SuppressedNode the very next sibling must itself be an
		// else-if/else or a suppressed one, so a comment there ends the walk.
		ProgramNode followingIfNode = getNextSiblingIncludingSuppressedIfNodes();
		while (followingIfNode != null) {
			result.add(followingIfNode);
			if (followingIfNode instanceof IfNode) {
				followingIfNode = ((IfNode)followingIfNode).getNextSiblingIncludingSuppressedIfNodes();
				continue;
			}
			if (!(followingIfNode instanceof SuppressedNode))
				continue;
			followingIfNode = (ProgramNode)followingIfNode.getNextSibling();
			// Keeps walking only while the chain continues with further else-if or else nodes, suppressed or not.
			if (isElseIfOrElse(followingIfNode) || (followingIfNode instanceof SuppressedNode
					&& isElseIfOrElse(((SuppressedNode)followingIfNode).getSuppressedNode())))
				continue;
			break;
		}
		return result;
	}

	private static boolean isElseIfOrElse(Object node) {
		// Takes Object because the argument can be any sibling or null; null and non-IfNode values
		// give false.
		return node instanceof IfNode && ((IfNode)node).getType() != Type.IF;
	}

	@Override
	public IfNode clone() {
		IfNode clone = (IfNode) super.clone();
		// Container entries are cloned one by one so the copy holds its own clones, and expr is
		// cloned too, so editing the copy's condition leaves this node unchanged.
		if (hasRemovedChildrenContained()) {
			clone.removedChildrenContainer = new ArrayList<ProgramNode>();
			for (ProgramNode each : removedChildrenContainer) {
				clone.removedChildrenContainer.add(each.clone());
			}
		}
		clone.expr = expr.clone();
		return clone;
	}

	@Override
	public boolean isUndefined()
	{
		// An ELSE_IF or ELSE with no IF head before it is undefined; IF and ELSE_IF also need a
		// defined expression, while ELSE needs none.
		if (super.isUndefined())
			return true;
		if (type != Type.IF && getMasterIfNode() == null)
			return true;
		if (type == Type.IF || type == Type.ELSE_IF){
			if (expr == null || expr.isUndefined())
				return true;
		}
		return false;
	}

	/**
	 * Return the else node (or suppressed else)
	 */
	public ProgramNode findElseNodeOrSuppressedElseNode(){
	        // Returns the first sibling matching IfNodePredicate for ELSE and this node, or null
	        // when none match.
	        ProgramNodeAdapter pna = new ProgramNodeAdapter(this);
                List<ProgramNodeAdapter> r = pna.searchSiblings(new IfNodePredicate(Type.ELSE, this));
                return r.isEmpty()?null:r.get(0).getProgramNode();
	}
	
	/**
     * Return the following elif node
     */
	public IfNode findFollowingElseIfNode(){
	        // Only an ELSE_IF that directly continues the chain counts; getNextIfSibling already
	        // skips suppressed and comment nodes and returns null at a new IF.
	        IfNode followingIfNode = getNextIfSibling();
	        if (followingIfNode !=null && followingIfNode.type == Type.ELSE_IF)
	            return followingIfNode;
	        else 
	            return null;
	}
	
	/**
     * Return the nearest preceding IF node
     */
    public IfNode getMother(){

        // Starts at this node, so an IF returns itself; otherwise it steps back through
        // ProgramNodeAdapter.getPrevious until an IF appears or the walk ends with null.
        ProgramNodeAdapter prev = new ProgramNodeAdapter(this);
        while(prev!=null){
              ProgramNode pNode = prev.getProgramNode();
              if (pNode instanceof IfNode && ((IfNode)pNode).getType()==Type.IF){
                  return (IfNode)pNode;
              }
              prev = prev.getPrevious();
        }                
        
        return null;
    }
	
    public Set<ProgramNode> getNodeToExecuteAfterThisBranch(){
        Set<ProgramNode> ret = new HashSet<ProgramNode>();        
        // Walks forward past IfNodes of the same chain. The walk ends at the first non-IfNode
        // (comments and suppressed nodes included), at the next IF, or at an IfNode with another
        // master. Running off the last sibling hands the question to the parent, passing the
        // parent's last child.
        ProgramNode firstNodeAfterThisIfThen = this;      
        boolean foundFirstNodeAfterThisIfThen=false;
        while(!foundFirstNodeAfterThisIfThen){
            firstNodeAfterThisIfThen = (ProgramNode)firstNodeAfterThisIfThen.getNextSibling();
            if (firstNodeAfterThisIfThen==null){
                // Nothing after it
                // Need to bubble up:
                ProgramNode parentLocal = (ProgramNode)getParent();
                if ( parentLocal!= null)
                    ret = parentLocal.computeNodeToExecuteAfterComletingThisChild((ProgramNode)parentLocal.getLastChild());
                return ret;
            }
            if (firstNodeAfterThisIfThen instanceof IfNode){
                IfNode ifNode = (IfNode)firstNodeAfterThisIfThen;
                if (ifNode.getType()==Type.IF){
                    // First IF node reached: this is the first node after
                    foundFirstNodeAfterThisIfThen = true;
                } else if (ifNode.getMasterIfNode()!=this.getMasterIfNode() && ifNode.getMasterIfNode() != this){
                    // Reached the first IfNode that is not referred to this one: this is the first node after
                    // this ifnode. 
                    foundFirstNodeAfterThisIfThen = true;         
                } else {
                    // Still others entry of this interesting if-then
                }
            } else {
                // Not an IfNode: this is the first node after
                foundFirstNodeAfterThisIfThen = true;
            }
        }
        ret.add(firstNodeAfterThisIfThen);
        return ret;
    }
    
	@Override
	public Set<ProgramNode> computeNextExecutionNodes() {
            
            Set<ProgramNode> ret = new HashSet<ProgramNode>();
            
            // Successors are the first child when the branch is taken or, for an empty branch,
            // whatever follows the chain. Unless this is an ELSE, the next sibling or the parent's
            // continuation is added too, which covers a false condition.
            ProgramNode child = (ProgramNode)getFirstChild();
            if (child != null)
                ret.add(child);
            else{
                Log.error("First child of IfNode is null!");
                // An empty if branch, just pass to the first node after this one if
                ret = getNodeToExecuteAfterThisBranch();
            }
            
                // Add sibling if this is not an else IfNode
                if (getType()!=Type.ELSE){
                    ProgramNode nextSibling = (ProgramNode) getNextSibling();
                    if (nextSibling!=null)
                        ret.add(nextSibling);
                    else{
                        // I have no sibling, The exeution will go to the parent
                        ProgramNode parentLocal = (ProgramNode)getParent();
                        if ( parentLocal!= null)
                            ret.addAll( parentLocal.computeNodeToExecuteAfterComletingThisChild(this));
                    }
                }
                
            return ret;
	}
	
	@Override
	public String toString() {
		// An undefined expression shows as " ..."; an ELSE shows only its name because it has no
		// condition.
		String expression = expr.isUndefined() ? " ..." : " " + expr.getText();
		switch (getType()) {
		case IF:
			return LanguagePack.getCommandNamesResource().If() + expression;
		case ELSE_IF:
			return LanguagePack.getCommandNamesResource().ElseIf() + expression;
		case ELSE:
			return LanguagePack.getCommandNamesResource().Else();
		default:
			throw new RuntimeException("Unknown type: " + getType());
		}
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// Only IF heads write code; ELSE_IF and ELSE links are written from inside their head's
		// call through getNextIfSibling, so writing them here too would duplicate them.
		if (getType() == Type.IF) 
			generateScriptCodeForThisIfNode(writer);
		return writer;
	}

	public void generateScriptCodeForThisIfNode(ScriptWriter parent) {
		// An undefined node writes nothing, and because its followers are written from it, the
		// rest of the chain after it is not written either.
		if (isUndefined())
			return;
		scriptBegin(parent);
		{
			parent.writeProgramLabel(this);
			// ELSE is checked before the thread flag, so an ELSE always writes its children
			// plainly, with no condition.
			if (getType() == Type.ELSE) {
				parent.writeChildren(children);
			} else if (!checkConditionInSeperateThread) {
				// Each following link is nested inside this link's else block, so an IF, ELSE_IF,
				// ELSE chain becomes if / else { if / else { ... } }.
				parent.ifCondition(expr.getScriptCodeText());
				parent.writeChildren(children);
				IfNode next = getNextIfSibling();
				if (next != null) {
					parent.elseCondition();
					next.generateScriptCodeForThisIfNode(parent);
				}
				parent.end();
			} else {
				// In threaded mode, flag 0 means the body thread is running and 1 means it
				// finished. Flag 2 means the condition was false at the start, or turned false
				// while the body ran and the thread was killed. Meanwhile the main flow re-checks
				// the condition and calls sync until the flag leaves 0. For id 7 the names are
				// thread_flag_7, Thread_if_7 and thread_handler_7.
				final int id = getId();
				parent.globalVariable("thread_flag_" + id, "0");
				parent.defineThread("Thread_if_" + id);
				parent.writeChildren(children);
				parent.assign("thread_flag_" + id, "1");
				parent.end();
				parent.ifCondition(expr.getScriptCodeText());
				parent.globalVariable("thread_handler_" + id, "run Thread_if_" + id + "()");
				parent.whileCondition("thread_flag_" + id + " == 0");
				parent.ifNotCondition(expr.getScriptCodeText());
				parent.killThread("thread_handler_" + id);
				parent.assign("thread_flag_" + id, "2");
				parent.elseCondition();
				parent.sync();
				parent.end();
				parent.end();
				parent.elseCondition();
				parent.assign("thread_flag_" + id, "2");
				parent.end();
				// The next link runs only when the flag is 2, so a completed body (flag 1) skips
				// the rest of the chain, as an else would.
				IfNode next = getNextIfSibling();
				if (next != null) {
					parent.ifCondition("thread_flag_" + id + " == 2");
					next.generateScriptCodeForThisIfNode(parent);
					parent.end();
				}
			}
		}
		scriptEnd(parent);
	}

	public IfNode getNextIfSibling() {
		IfNode nextIfSibling = null;
		// Suppressed and comment nodes are stepped over, so suppressed else-ifs are skipped; any
		// other node, or an IF head, ends the chain with null.
		DefaultMutableTreeNode dmtn = getNextSibling();
		while (dmtn != null) {
			if (dmtn instanceof IfNode) {
				nextIfSibling = (IfNode)dmtn;
				if (nextIfSibling.getType() == Type.IF)
					return null;
				else
					return nextIfSibling;
			} else if (!(dmtn instanceof SuppressedNode) && !(dmtn instanceof CommentNode))
				return null;
			else {
				dmtn = dmtn.getNextSibling();
			}
		}
		
		return null;
	}


	public ProgramNode getNextSiblingIncludingSuppressedIfNodes() {
	    
		ProgramNode result = null;
		// Only the first non-comment sibling is examined, since the loop breaks after it. A
		// SuppressedNode holding an else-if/else is returned as the wrapper itself; anything else
		// gives null.
		DefaultMutableTreeNode dmtn = getNextSibling();
		while (dmtn != null) {
		    if (dmtn instanceof CommentNode){
		        dmtn = dmtn.getNextSibling();
		        continue;
		    }
			else if (dmtn instanceof IfNode) {
				result = (ProgramNode)dmtn;
				if (((IfNode)result).getType() == Type.IF)
					result = null;
			} else if (dmtn instanceof SuppressedNode) {
				if (((SuppressedNode)dmtn).getSuppressedNode() instanceof IfNode) {
					IfNode candidate = (IfNode)((SuppressedNode)dmtn).getSuppressedNode();
					result = (ProgramNode)((candidate.getType() == Type.IF) ? null : dmtn);
				}
			}
			break;
		}
		return result;
	}

	@Override
	public Class<? extends CommandPanel<IfNode>> getCardClass() {
		// Maps each type to its command panel class, and returns null for a type outside the
		// three.
		switch (getType()) {
		case IF:
			return IfCard.class;
		case ELSE_IF:
			return ElseIfCard.class;
		case ELSE:
			return ElseCard.class;
		default:
			return null;
		}
	}

	/**
	 * Ritorna il masterNode di una catena di IfNode.
	 * @return IfNode - il masternode o null se this non ha parent o non ha un IfNode come master.
	 */
	public IfNode getMasterIfNode()
	{
		// Walks backwards over suppressed nodes, comments and other ELSE_IF/ELSE links until an IF
		// appears; any other node, or reaching the first sibling, gives null. An ELSE in between
		// does not stop the walk, so in IF, ELSE, ELSE_IF the last node's master is that IF.
		if (type == Type.IF)
			return this;
		ProgramNode workNode = (ProgramNode)getPreviousSibling();
		IfNode mIfNode = null;
		while ((workNode != null) && (mIfNode == null)) {
			if (workNode instanceof IfNode) {
				mIfNode = (IfNode)workNode;
				if (mIfNode.type == Type.IF)
					return mIfNode;
				mIfNode = null;
			} else if (!(workNode instanceof SuppressedNode) && !(workNode instanceof CommentNode)) {
				return null;
			}
			workNode = (ProgramNode)workNode.getPreviousSibling();
		}
		return null;
	}

	public boolean hasRemovedChildrenContained()
        {
            if ((removedChildrenContainer != null) && (!removedChildrenContainer.isEmpty()))
                return true;
            return false;
        }

    public List<ProgramNode> getRemovedChildrenContainer()
    {
    	// Callers get an empty list for null and a read-only view otherwise, so they cannot change
    	// the container through it.
    	if (removedChildrenContainer == null)
    		return Collections.emptyList();
    	return Collections.unmodifiableList(removedChildrenContainer);
    }

    public void clearRemovedChildrenContainer()
    {
            removedChildrenContainer = null;
    }

    public void setRemovedSiblingsContainer(List<ProgramNode> container)
    {
            // Keeps the given list itself, so later changes the caller makes to it show up here.
            removedChildrenContainer = container;
    }

    @Override
	protected void getInternalProgramEntities(Collection<Object> collection) {
		// The expression's entities are added before those of the base class.
		if (expr != null) {
			expr.getExpression().getProgramEntities(collection);
		}
		super.getInternalProgramEntities(collection);
	}

	@Override
	protected boolean doSubstituteReference(Object original, Object substitute) {
		// Only the expression is searched for the reference; with no expression nothing is
		// substituted and false is returned.
		return (expr == null) ? false : expr.getExpression().substituteReference(original, substitute);
	}

	// Bodies invoked by the AspectJ around-closures
	static final void setExpressionNoUndo_aroundBody4(IfNode node, ExpressionBranchNode expression, JoinPoint point) {
		// Goes through the public setExpression rather than setting the field, so that method's
		// advice layers run nested inside the caller's advice.
		node.setExpression(expression);
	}

	static final void setExpression_aroundBody6(IfNode node, ExpressionBranchNode expression, JoinPoint point) {
		// An unchanged expression skips both the update and textHasChanged, so setting an equal
		// value again sends no change notification.
		if (!EqualsUtil.equals(node.getExpression(), expression)) {
			node.expr.setExpression(expression);
			node.textHasChanged();
		}
	}

	static final void setExpression_aroundBody8(IfNode node, ExpressionBranchNode expression, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = node;
			state[1] = expression;
			state[2] = point;
			// Inner layer of setExpression: undo/redo advice around IfNode$AjcClosure7, which runs
			// setExpression_aroundBody6.
			aspect.aroundAnnotatedMethod(new IfNode$AjcClosure7(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The generic cast is erased, so any throwable, checked ones included, leaves as it is;
		// the RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

	static final void setType_aroundBody0(IfNode ajc$this, Type type, JoinPoint point) {
		// A plain assignment with no textHasChanged call, unlike the other setter bodies.
		ajc$this.type = type;
	}

	static final void setCheckConditionInSeperateThread_aroundBody2(IfNode ajc$this, boolean checkConditionInSeperateThread, JoinPoint point) {
		// Only a real change updates the flag and calls textHasChanged.
		if (ajc$this.checkConditionInSeperateThread != checkConditionInSeperateThread) {
			ajc$this.checkConditionInSeperateThread = checkConditionInSeperateThread;
			ajc$this.textHasChanged();
		}
	}

	private static void ajc$preClinit() {
		// Builds the four static parts with the method signatures of the advised setters.
		Factory factory = new Factory("IfNode.java", IfNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setType", "gui.program.IfNode", "gui.program.IfNode$Type", "type", "", "void"), 67);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCheckConditionInSeperateThread", "gui.program.IfNode", "boolean", "checkConditionInSeperateThread", "", "void"), 76);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setExpressionNoUndo", "gui.program.IfNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 95);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setExpression", "gui.program.IfNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 102);
	}
}
