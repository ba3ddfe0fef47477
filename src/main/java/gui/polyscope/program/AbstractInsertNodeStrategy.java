package gui.polyscope.program;

import gui.program.EntityFactory;
import gui.program.EventNode;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.PositionNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.SubProgramNode;
import gui.program.SuppressedNode;
import gui.program.ThreadNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Base for insertion. Every rule in the list must allow the insertion, and the first rule that
 * refuses decides the message shown. Subclasses implement insert.
 */
public abstract class AbstractInsertNodeStrategy
	implements
		InsertNodeStrategy{
	
	private final EntityFactory entityFactory;
	protected final List<ProgramNodeInsertionRule> rules = new ArrayList<ProgramNodeInsertionRule>();
	
	protected AbstractInsertNodeStrategy(EntityFactory entityFactory){
		this.entityFactory = entityFactory;
		
		// Order matters: the first failing rule's message is the one shown. Rules added by
		// subclasses through addRule run after these.
		addRule(new CasesCanOnlyBeAddedToSwitchRule());
		addRule(new MainProgramNodeCannotMoveRule());
		addRule(new PlaceholderNodeNotAllowedRule());
		addRule(new BeforeStartNodeCannotMoveRule());
		addRule(new BeforePointAndAfterEndNodeCannotMoveRule());
		addRule(new InitVariablesNodeOnlyInsertedBeforeProgramRootNodeRule());
		addRule(new CannotAddNodesToInitVariables());
		addRule(new CircleMoveCanOnlyBeInsertedToMovePNodeRule());
		addRule(new OnlyPreProgramNodesExistBeforeMainProgram());
		addRule(new MustBeTopLevelNodeRule(ThreadNode.class, EventNode.class, SubProgramNode.class));
		addRule(new PositionNodeMustBeChildOfMoveNode());
		addRule(new SubProgramNodesCannotCallSubProgramNodes());
		addRule(new ElseAndElseIfNodesMustBeAddedToProperIfNode());
		addRule(new PalletNodeInsertionRule());
		addRule(new DirectionNodeInsertionRule());
		addRule(new PatternNodeInsertionRule());
		addRule(new StackNodeInsertionRule());
		addRule(new CircleMoveNodeInsertionRule());
	}
	
	protected void addRule(ProgramNodeInsertionRule rule){
		rules.add(rule);
	}
	
	public abstract boolean insert(ProgramNode node, ProgramNode parent);
	
	/* (non-Javadoc)
	 * @see gui.polyscope.program.InsertNodeStrategy#insertChild(gui.program.ProgramNode, gui.program.ProgramNode, int)
	 */
	public boolean insertChild(ProgramNode newNode, ProgramNode currentNode, int deltaIndex){
		
		// Nothing can be inserted without a destination node that has a parent.
		int index = deltaIndex;
		// The root has no parent, so it can never be the destination.
		if(currentNode == null || currentNode.getParent() == null){
			URDialogCreator.showMessageDialog(LanguagePack.getTextResource().noNodeSelected());
			return false;
		}
		
		// A suppressed node is checked by the node it wraps, but the wrapper itself is what gets
		// inserted.
		ProgramNode nodeToCheck = newNode;
		if(newNode instanceof SuppressedNode){
			SuppressedNode sn = (SuppressedNode)newNode;
			nodeToCheck = sn.getSuppressedNode();
		}
		
		ProgramNode currentParentNode = null;
		
		// If the currentNode is either a top-level node or the main program node, we may be
		// inserting as a child to this node.  Otherwise we will be inserting as a sibling.
		if(isTopLevelNodeOrMainProgram(currentNode)){
			// A top-level node to insert becomes a sibling of the current node,
			// i.e. a child of the current node's parent.
			if(nodeToCheck.isOfSort(ProgramNode.ProgramNodeSort.TOP_LEVEL)){
				currentParentNode = (ProgramNode)currentNode.getParent();
			}
			else{
				// Otherwise, in all other cases, the parent is currentNode.
				currentParentNode = currentNode;
				
				// Inserting into a top-level node or the main program always puts the new node
				// first, whatever deltaIndex was.
				index = 0;
			}
		}
		else{
			// otherwise, the parent is the current node's parent.
			currentParentNode = (ProgramNode)currentNode.getParent();
		}
		
		// A position node needs a motion defining node above it that is not top-level.
		if(newNode instanceof PositionNode){
			MotionDefiningNode mdf = null;
			// Any exception from the lookup counts as having no motion defining node.
			try{
				mdf = currentParentNode.getMotionDefiningNode();
			}catch(Exception e){
				mdf = null;
			}
			
			boolean correctLocation = mdf != null && !mdf.isOfSort(ProgramNode.ProgramNodeSort.TOP_LEVEL);
			
			// Otherwise insert into the current node if it is a motion defining node,
			// or wrap the position node in a new move node.
			if(!correctLocation){
				if(currentNode instanceof MotionDefiningNode && !(currentNode instanceof MainProgram)){
					// The position node goes first inside the selected motion defining node.
					currentParentNode = currentNode;
					currentNode = (ProgramNode)currentNode.getFirstChild();
					index = 0;
				}
				else{
					// The new move node wrapping the position takes the position's place at the
					// original index.
					newNode = entityFactory.createMoveNode((PositionNode)newNode);
					nodeToCheck = newNode;	// We want to check the actual node in the rules, not its parent.
				}
			}
		}
		
		// check each rule.  If any fail, return false.
		for(ProgramNodeInsertionRule each:rules){
			// Rules see nodeToCheck, which may differ from the node actually inserted.
			if(!each.canInsert(nodeToCheck, currentParentNode, index)){
				String errorMessage = each.getErrorMessage(nodeToCheck, currentParentNode, index);
				
				// A rule may refuse without a message. The insertion is then rejected silently.
				if(errorMessage != null){
					URDialogCreator.showMessageDialog(errorMessage);
				}
				return false;
			}
		}
		
		// finally, insert items.
		return insertNodeInto(newNode, currentParentNode, index);
	}
	
	/**
	 * Return true if this node is a top level node, or the main program node, which allows 
	 * for insertion as a child instead of insertion as a sibling.
	 * @param currentNode the node before which we are trying to insert
	 * @return true if the currentNode is the main program node, or a top-level node (thread/subprogram/etc.)
	 */
	protected boolean isTopLevelNodeOrMainProgram(ProgramNode currentNode){
		// Any direct child of the program root counts as top level.
		return (currentNode instanceof MainProgram) || (currentNode.getParent() instanceof ProgramRootNode);
	}
	
	/**
	 * Inserts the specified node into the tree, moving it if it already has a parent,
	 * and selects it.
	 * @param newNode the node to insert
	 * @param parent the parent node
	 * @param index the index into the parent node
	 * @return true if the node ended up at the given index of the parent
	 */
	protected boolean insertNodeInto(ProgramNode newNode, ProgramNode parent, int index){
		ProgramTreeModel treeModel = parent.getProgramTreeModel();
		TreeNode newNodeParent = newNode.getParent();
		
        // Moving a node later within the same parent: removing it first shifts the later children
        // left by one. For example, a node at 1 moved to index 4 is inserted at 3, which is still
        // before the node that was at 4.
        if(newNodeParent != null){
            if(newNodeParent == parent){
                int newNodeIndex = newNodeParent.getIndex(newNode);
                if(newNodeIndex < index){
                    index--;
                }
            }
            treeModel.removeNodeFromParent(newNode);
        }
		
        treeModel.insertNodeInto(newNode, parent, index);

        // The enumeration is breadth-first and starts at newNode, so the node and all its
        // descendants are made visible.
        Enumeration<?> penum = newNode.breadthFirstEnumeration();
        while (penum.hasMoreElements()){
          treeModel.makeVisible((ProgramNode)penum.nextElement());
        }
		
		if(newNode.getParent() != null){
			TreeNode root = parent.getRoot();
			if(root instanceof ProgramRootNode){
				setSelectedNode((ProgramRootNode)root, newNode);
			}
		}
        
        // Success means the node now sits exactly at index under parent.
        if(parent != null && index < parent.getChildCount()){
        	if(parent.getChildAt(index) == newNode){
        		return true;
        	}
        	
        	return false;
        }
        
        return false;
	}
	
	public void setSelectedNode(ProgramRootNode root, ProgramNode node){
		root.setSelected(node);
	}
	
}
