/*
 * Edits a program tree by moving, deleting, inserting, suppressing, copying, cutting and pasting
 * nodes, and keeps a leading IF node together with the other IfNode siblings after it when moving,
 * deleting or copying. Each of the ten annotated public methods builds a join point and a closure
 * holding this instance and its arguments, then hands the closure to
 * ProgramUndoRedoAspect.aroundAnnotatedMethod. The closure calls the matching static Body method,
 * which asks the confirmation strategy where needed and then uses the private helpers. Selection
 * and the program root are read from and written to the lookup service, and the insert and remove
 * strategies make the actual tree changes. Names of nodes that fail to insert are deregistered
 * from the naming service.
 */
package com.ur.view.domain.program.services.impl;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.lang.StringUtils;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.util.logging.Log;
import com.ur.view.action.programnode.ProgramTreeClipboard;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.installation.naming.VariableNameClashResolver;
import gui.installation.services.ProgramLookupService;
import gui.polyscope.program.InsertNodeStrategy;
import gui.polyscope.program.RemoveNodeStrategy;
import gui.polyscope.program.confirmation.ConfirmationAction;
import gui.polyscope.program.confirmation.ConfirmationStrategy;
import gui.program.EntityFactory;
import gui.program.IfNode;
import gui.program.IgnoreProgramChanges;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.SuppressedNode;
import gui.program.SwitchNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements EditProgramService. The ten annotated methods only route through the aspect; the real
 * work happens in the package-private static Body methods and the private helpers they call.
 */
public class EditProgramServiceImpl implements EditProgramService {
    /**
     * Chooses which neighbour moveSelectedNode targets: UP means index minus one and the
     * move-before strategy, DOWN means index plus one and the move-after strategy.
     */
    private static enum Direction {
        UP, DOWN
    }

    private final EntityFactory entityFactory;

    private final ProgramTreeClipboard programTreeClipboard;

    /**
     * Source of the program root node and the current selection; every selection change in this
     * class goes through it.
     */
    private ProgramLookupService lookupService;

    private RemoveNodeStrategy removeNodeStrategy;

    private InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy;

    private InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy;

    /**
     * Used only by replaceNode to place replacement nodes relative to the node being replaced; the
     * constructor fills it with the same injected instance as moveBeforeStrategy.
     */
    private InsertNodeStrategy.MoveBeforeInsertStrategy replaceInsertStrategy;

    private InsertNodeStrategy.MoveBeforeInsertStrategy moveBeforeStrategy;

    private InsertNodeStrategy.MoveAfterInsertStrategy moveAfterStrategy;

    private final NamingService namingService;

    /**
     * Gates moves, deletes, suppress toggles and pastes; a refusal makes the Body method return
     * without changing the tree.
     */
    private final ConfirmationStrategy confirmationStrategy;

    private final ControlProgramTreeStructure controlProgramTreeStructure;

    /**
     * Called once after every paste to resolve variable name clashes that the pasted nodes may
     * introduce.
     */
    private final VariableNameClashResolver variableNameClassResolver;

    /**
     * Injected constructor that only stores its collaborators; no work happens until an editing
     * method is called.
     */
    @Inject
    public EditProgramServiceImpl(ProgramLookupService lookupService, NamingService namingService,
            EntityFactory entityFactory, ProgramTreeClipboard programTreeClipboard,
            InsertNodeStrategy.BeforePlacementStrategy beforePlacementStrategy,
            InsertNodeStrategy.AfterPlacementStrategy afterPlacementStrategy,
            InsertNodeStrategy.MoveBeforeInsertStrategy moveBeforeStrategy,
            InsertNodeStrategy.MoveAfterInsertStrategy moveAfterStrategy,
            RemoveNodeStrategy removeNodeStrategy, ConfirmationStrategy confirmationRule,
            ControlProgramTreeStructure controlProgramTreeStructure,
            VariableNameClashResolver variableNameClashResolver) {
        this.lookupService = lookupService;
        this.namingService = namingService;
        this.entityFactory = entityFactory;
        this.programTreeClipboard = programTreeClipboard;
        this.beforePlacementStrategy = beforePlacementStrategy;
        this.afterPlacementStrategy = afterPlacementStrategy;
        this.replaceInsertStrategy = moveBeforeStrategy;
        this.moveBeforeStrategy = moveBeforeStrategy;
        this.moveAfterStrategy = moveAfterStrategy;
        this.removeNodeStrategy = removeNodeStrategy;
        this.confirmationStrategy = confirmationRule;
        this.controlProgramTreeStructure = controlProgramTreeStructure;
        variableNameClassResolver = variableNameClashResolver;
    }

    /*
     * All nodes can be moved in the tree except for the children of a switch
     * node (case nodes).
     */
    private void moveSelectedNode(ProgramNode toBeMovedNode, Direction moveDirection) {
        // A part of an if chain is swapped for its master IfNode, so the whole chain is what gets
        // moved.
        if (toBeMovedNode instanceof IfNode) {
            IfNode masterIfNode = ((IfNode) toBeMovedNode).getMasterIfNode();
            toBeMovedNode = masterIfNode;
        }
        if (toBeMovedNode.getParent() instanceof SwitchNode) {
            return; // case nodes can't be moved out of the switch node
        }
        // Example: children [A, If, ElseIf, Else, B] and moving If DOWN gives currentIndex 1 and
        // index 2, then 2 chain nodes are added, so index is 4 and the pivot is B.
        ProgramNode parentNode = (ProgramNode) toBeMovedNode.getParent();
        int currentIndex = parentNode.getIndex(toBeMovedNode);
        int index = moveDirection == Direction.UP ? currentIndex - 1 : currentIndex + 1;
        List<ProgramNode> toBeMoved = new ArrayList<ProgramNode>();
        toBeMoved.add(toBeMovedNode);

        if (toBeMovedNode instanceof IfNode) {
            List<ProgramNode> elseIfsAndElse = ((IfNode) toBeMovedNode).calculateElseIfsAndElse();
            toBeMoved.addAll(elseIfsAndElse);
            // Only DOWN needs the shift, because the pivot must lie past the chain; for UP the
            // sibling just before the master IF node is already the right pivot.
            if (moveDirection == Direction.DOWN) {
                index += elseIfsAndElse.size();
            }
        }
        // only move when the target index lies inside the parent's children
        if (index >= 0 && index < parentNode.getChildCount()) {
            ProgramNode pivot = (ProgramNode) parentNode.getChildAt(index);
            InsertNodeStrategy initialStrategy = (moveDirection == Direction.DOWN) ? moveAfterStrategy
                    : moveBeforeStrategy;
            putNodes(toBeMoved, pivot, initialStrategy);
        }
        // This selects the node actually handled, which is the master IfNode when an else-type
        // part was passed in.
        toBeMovedNode.setSelected();
    }

    /**
     * Places the first node relative to the pivot with the given strategy, then places each later
     * node after the one placed just before it, so the list keeps its order. For example, [If,
     * ElseIf] moved after B becomes B, If, ElseIf.
     */
    private void putNodes(List<ProgramNode> nodes, ProgramNode pivot, InsertNodeStrategy initialStrategy) {
        for (int i = 0; i < nodes.size(); i++) {
            ProgramNode each = nodes.get(i);
            InsertNodeStrategy strategy = i == 0 ? initialStrategy : moveAfterStrategy;
            strategy.insert(each, pivot);
            pivot = each;
        }
    }

    /**
     * Returns null, and changes nothing, when isDeletable refuses. Otherwise it returns the node
     * plus its dependent if siblings, all removed.
     */
    private Collection<ProgramNode> doDeleteNode(ProgramNode nodeToDelete) {
        if (!isDeletable(nodeToDelete)) {
            return null;
        }
        // Selection is moved before removal so it never rests on a node that is about to leave the
        // tree.
        selectPreviousNode(nodeToDelete);
        Collection<ProgramNode> dependentNodes = getAllDependentNodes(nodeToDelete);
        deleteAll(dependentNodes);
        return dependentNodes;
    }

    private void deleteAll(Collection<ProgramNode> nodesToDelete) {
        for (ProgramNode each : nodesToDelete) {
            removeNodeStrategy.removeNode(each);
        }
    }

    /**
     * A node without a parent (a root, or a detached node) is refused. The whole if chain is
     * checked, and one non-removable member refuses the entire delete.
     */
    private boolean isDeletable(ProgramNode programNode) {
        if (programNode == null || programNode.getParent() == null) {
            Log.error("Node given was either null or parent was null");
            return false;
        }
        Collection<ProgramNode> dependentNodes = getAllDependentNodes(programNode);

        for (ProgramNode each : dependentNodes) {
            if (!removeNodeStrategy.isRemovable(each)) {
                String errorMessage = removeNodeStrategy.getErrorMessage(each);
                // The dialog is shown only when the strategy gives a message; the delete is
                // refused either way.
                if (!StringUtils.isNullOrEmpty(errorMessage)) {
                    URDialogCreator.showMessageDialog(errorMessage);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the previous sibling, or failing that the previous node, and falls back to the root's
     * first child when neither exists or the candidate is the root itself; the choice is then
     * selected and scrolled into view.
     */
    private void selectPreviousNode(ProgramNode node) {
        ProgramNode previousNode = (ProgramNode) node.getPreviousSibling();
        if (previousNode == null) {
            previousNode = (ProgramNode) node.getPreviousNode();
        }
        if (previousNode == null || previousNode == lookupService.getProgramRootNode()) {
            Log.warning("Node given does not have a previous node");
            previousNode = (ProgramNode) lookupService.getProgramRootNode().getFirstChild();
        }
        lookupService.setSelectedNode(previousNode);
        controlProgramTreeStructure.makeVisible(previousNode);
    }

    @Override
    public void setSelected(final ProgramNode nodeToSelect) {
        lookupService.setSelectedNode(nodeToSelect);
    }

    @Override
    public ProgramNode getSelected() {
        return lookupService.getSelectedNode();
    }

    /**
     * Always returns the given node first. For a starting IF node it also collects the following
     * siblings in order, while each one is a non-starting IfNode or a SuppressedNode wrapping one,
     * and stops at the first sibling that is neither.
     */
    private List<ProgramNode> getAllDependentNodes(ProgramNode programNode) {
        List<ProgramNode> result = new ArrayList<ProgramNode>();
        result.add(programNode);
        if (isStartingIfNode(programNode)) {
            IfNode ifNode = (IfNode) programNode;
            TreeNode programNodesParent = programNode.getParent();
            for (int i = programNodesParent.getIndex(ifNode) + 1; i < ifNode.getSiblingCount(); i++) {
                ProgramNode nextSibling = (ProgramNode) programNodesParent.getChildAt(i);
                if (isDependentIfNode(nextSibling)) {
                    result.add(nextSibling);
                } else if (nextSibling instanceof SuppressedNode
                        && isDependentIfNode(((SuppressedNode) nextSibling).getSuppressedNode())) {
                    result.add(nextSibling);
                } else {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * On a failed insert, the names registered for the new node's subtree are deregistered so that
     * they do not stay reserved by a node that never entered the tree.
     */
    private boolean insertNewNode(ProgramNode newNodeToInsert, ProgramNode beforeOrAfterThisNode,
            InsertNodeStrategy insertNodeStrategy) {
        boolean isInserted = insertNode(newNodeToInsert, beforeOrAfterThisNode, insertNodeStrategy);
        if (!isInserted) {
            namingService.deregisterNamedEntities(newNodeToInsert.getProgramEntitiesInSubtree(new NamedEntityCollection()));
        }
        return isInserted;
    }

    private boolean insertNode(ProgramNode newNodeToInsert, ProgramNode beforeOrAfterThisNode,
            InsertNodeStrategy insertNodeStrategy) {
        boolean isInserted;
        // The program root is attached to the new node before the strategy runs, so the node's
        // subtree refers to this program while it is inserted.
        ProgramNode.setProgramRoot(lookupService.getProgramRootNode(), newNodeToInsert);
        try {
            isInserted = insertNodeStrategy.insert(newNodeToInsert, beforeOrAfterThisNode);
        } catch (Exception e) {
            isInserted = false;
            setSelected(beforeOrAfterThisNode);
        }
        return isInserted;
    }

    /**
     * True for any IfNode whose type is not IF, meaning a node that continues a chain rather than
     * starting one.
     */
    private boolean isDependentIfNode(ProgramNode nextSibling) {
        if (nextSibling instanceof IfNode && !isStartingIfNode(nextSibling)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isStartingIfNode(ProgramNode programNode) {
        if (programNode instanceof IfNode && ((IfNode) programNode).getType() == IfNode.Type.IF) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recursively replaces every SuppressedNode in the subtree with its unpacked nodes. Returns
     * the node now at the original position, which is the given node itself when it was not
     * suppressed, and null for null.
     */
    private ProgramNode unsuppressAll(ProgramNode nodeToUnsuppress) {
        if (nodeToUnsuppress == null) {
            return null;
        }
        ProgramNode unSuppressedNode = nodeToUnsuppress;
		if (nodeToUnsuppress instanceof SuppressedNode) {
			List<ProgramNode> unsuppressedNodes = unsuppressNode(nodeToUnsuppress);
			unSuppressedNode = replaceNode(nodeToUnsuppress, unsuppressedNodes);

			// The unpacked nodes are walked after the replacement, so nested suppressed nodes
			// inside them are unpacked as well.
			for (ProgramNode node : unsuppressedNodes) {
				unsuppressChildren(node);
			}
		} else {
			unsuppressChildren(nodeToUnsuppress);
		}

        return unSuppressedNode;
    }

    /**
     * The child count is read once before the loop, and each ProgramNode child is handed to
     * unsuppressAll.
     */
    private void unsuppressChildren(ProgramNode node) {
        int childCount = node.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                TreeNode treeNode = node.getChildAt(i);
                if (treeNode instanceof ProgramNode) {
                    unsuppressAll((ProgramNode) treeNode);
                }
            }
        }
    }

    /**
     * Roots, MainProgram and nodes without a parent are returned unchanged. Otherwise every new
     * node is inserted relative to currentNode, and the old node is removed only if all insertions
     * succeeded. &= keeps trying the rest after a failure.
     */
    private ProgramNode replaceNode(ProgramNode currentNode, List<ProgramNode> newNodes) {
        ProgramNode parent = (ProgramNode) currentNode.getParent();
        if (parent == null || currentNode instanceof MainProgram || currentNode instanceof ProgramRootNode) {
            return currentNode;
        }
        // The index is taken before any change. Example: for [X, S, Y] with new nodes [A, B]
        // placed before S, the list becomes [X, A, B, S, Y]; once S is removed, index 1 holds A,
        // which is then selected and returned.
        int index = parent.getIndex(currentNode);
        boolean insertionSucceeded = true;
        for (ProgramNode each : newNodes) {
            insertionSucceeded &= replaceInsertStrategy.insert(each, currentNode);
        }
        if (insertionSucceeded) {
            // This calls the private helper directly, so removing the replaced node asks for no
            // confirmation but is still subject to isDeletable.
            doDeleteNode(currentNode);
        }
        ProgramNode programNodeToSelect = (ProgramNode) parent.getChildAt(index);
        setSelected(programNodeToSelect);
        return programNodeToSelect;
    }

    @Override
    public boolean addNode(ProgramNode nodeToAdd, ProgramNode parentNode) {
        // An empty parent has no child to insert after, so a placeholder is added first to give
        // insertNodeAfter an anchor inside that parent.
        if (parentNode.getChildCount() == 0) {
            // add a temporary node to indicate where the node should be added
            PlaceholderNode placeholderNode = entityFactory.createPlaceholderNode();
            parentNode.add(placeholderNode);
            return insertNodeAfter(nodeToAdd, placeholderNode);
        } else {
            ProgramNode lastChildNode = getLastChild(parentNode);
            return insertNodeAfter(nodeToAdd, lastChildNode);
        }
    }

    private ProgramNode getLastChild(ProgramNode parentNode) {
        return (ProgramNode) parentNode.getLastChild();
    }

    /**
     * The SuppressedNode is unpacked through the entity factory, and each resulting node is
     * flagged to unregister its program references if it is later deleted.
     */
    private List<ProgramNode> unsuppressNode(ProgramNode nodeToSuppress) {
        List<ProgramNode> suppressedNodes = entityFactory.unpackSuppressedNode((SuppressedNode) nodeToSuppress);
        for (ProgramNode each : suppressedNodes) {
            each.setUnregisterProgramReferencesOnDelete(true);
        }
        return suppressedNodes;
    }

    private boolean isCopyable(ProgramNode programNode) {
        // Only MainProgram is refused, and the refusal shows an error dialog; every other node may
        // be copied.
        if (programNode instanceof MainProgram) {
            URDialogCreator.showErrorDialog(LanguagePack.getTextResource().Error(), LanguagePack.getTextResource()
                    .youCannotCopyTheMainProgram(), "");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first pasted node, selected, or null for an empty clipboard or when the first
     * node was not inserted. Name clashes are resolved after the insertion either way.
     */
    private ProgramNode pasteNode(ProgramNode currentSelection, InsertNodeStrategy initialStrategy,
            List<ProgramNode> nodesOnClipboard) {
        // The next nodes are always placed with the after-placement strategy, each one following
        // the previously pasted node.
        ProgramNode toSelect = insertNodes(initialStrategy, afterPlacementStrategy, nodesOnClipboard, currentSelection);

        if (toSelect != null) {
            toSelect.setSelected();
        }

        variableNameClassResolver.resolveNameClash();

        return toSelect;
    }

    /**
     * Program counters of every node are updated through the factory and naming service before any
     * node is inserted. The first node is returned only if it ended up with a parent, and an empty
     * list gives null.
     */
    private ProgramNode insertNodes(InsertNodeStrategy initialStrategy, InsertNodeStrategy strategy,
            List<ProgramNode> nodes, ProgramNode currentSelection) {

        for (ProgramNode node : nodes) {
            node.updateProgramCounters(entityFactory, namingService);
        }

        insertNodes(nodes, currentSelection, initialStrategy, strategy);
        return nodes.size() > 0 && nodes.get(0).getParent() != null ? nodes.get(0) : null;
    }

    /**
     * Inserts in order and stops at the first failure. That node and every node after it have
     * their named entities deregistered, while nodes already inserted stay in the tree.
     */
    private void insertNodes(List<ProgramNode> nodes, ProgramNode currentSelection,
            InsertNodeStrategy initialStrategy, InsertNodeStrategy strategy) {
        InsertNodeStrategy currentStrategy = initialStrategy;
        for (ProgramNode each : nodes) {
            ProgramNode.setProgramRoot(lookupService.getProgramRootNode(), each);
            if (!currentStrategy.insert(each, currentSelection)) {
                for (ProgramNode notInserted : nodes.subList(nodes.indexOf(each), nodes.size())) {
                    namingService.deregisterNamedEntities(notInserted.getProgramEntitiesInSubtree(new NamedEntityCollection()));
                }
                return;
            }
            currentSelection = each;
            currentStrategy = strategy;
        }
    }

	/********************************************************************
	 * START: Bodies of the advised methods, run by the closures
	 ********************************************************************/
	/** Body of {@link #moveNodeUp(ProgramNode)}. */
	static final void moveNodeUpBody(EditProgramServiceImpl aspectOwner, ProgramNode toBeMovedNode, JoinPoint tjp) {
        // A refused confirmation leaves the tree and the selection untouched.
        if (!aspectOwner.confirmationStrategy.confirm(ConfirmationAction.MOVE_UP, toBeMovedNode)) {
            return;
        }

        aspectOwner.moveSelectedNode(toBeMovedNode, Direction.UP);
    }

	static final void moveNodeDownBody(EditProgramServiceImpl aspectOwner, ProgramNode toBeMovedNode, JoinPoint tjp) {
        if (!aspectOwner.confirmationStrategy.confirm(ConfirmationAction.MOVE_DOWN, toBeMovedNode)) {
            return;
        }
        aspectOwner.moveSelectedNode(toBeMovedNode, Direction.DOWN);
    }

    /** Body of {@link #deleteNode(ProgramNode)}. */
    static final Collection deleteNodeBody(EditProgramServiceImpl aspectOwner, ProgramNode toDelete, JoinPoint tjp) {
        if (!aspectOwner.confirmationStrategy.confirm(ConfirmationAction.DELETE, toDelete)) {
            return null;
        }
		return aspectOwner.doDeleteNode(aspectOwner.unsuppressAll(toDelete));
	}

	/** Body of {@link #insertNodeAfter(ProgramNode, ProgramNode)}. */
	static final boolean insertNodeAfterBody(EditProgramServiceImpl aspectOwner, ProgramNode newNodeToInsert,
			ProgramNode afterThisNode, JoinPoint tjp) {
		// Unlike paste, this inserts a single node, and on failure deregisters its names via
		// insertNewNode.
		return aspectOwner.insertNewNode(newNodeToInsert, afterThisNode, aspectOwner.afterPlacementStrategy);
	}

	/** Body of {@link #insertNodeBefore(ProgramNode, ProgramNode)}. */
	static final boolean insertNodeBeforeBody(EditProgramServiceImpl aspectOwner, ProgramNode newNodeToInsert,
			ProgramNode beforeThisNode, JoinPoint tjp) {
		return aspectOwner.insertNewNode(newNodeToInsert, beforeThisNode, aspectOwner.beforePlacementStrategy);
	}

	/** Body of {@link #suppressNode(ProgramNode)}. */
	static final ProgramNode suppressNodeBody(EditProgramServiceImpl aspectOwner, ProgramNode nodeToSuppress, JoinPoint tjp) {
		if (!nodeToSuppress.isSuppressible()) {
			return nodeToSuppress;
		}
		List<ProgramNode> suppressedNodes;
		if (nodeToSuppress instanceof SuppressedNode) {
			if (aspectOwner.confirmationStrategy.confirm(ConfirmationAction.UNSUPPRESS, nodeToSuppress)) {
				suppressedNodes = aspectOwner.unsuppressNode(nodeToSuppress);
			} else {
				return nodeToSuppress;
			}
		} else {
			if (aspectOwner.confirmationStrategy.confirm(ConfirmationAction.SUPPRESS, nodeToSuppress)) {
				suppressedNodes = new ArrayList<ProgramNode>();
				suppressedNodes.add(aspectOwner.entityFactory.createSuppressedNode(nodeToSuppress));
				// The flag is turned off before replaceNode removes the original node from the
				// tree, whereas nodes unpacked by unsuppressNode get it turned on.
				nodeToSuppress.setUnregisterProgramReferencesOnDelete(false);
			} else {
				return nodeToSuppress;
			}
		}
		return aspectOwner.replaceNode(nodeToSuppress, suppressedNodes);
	}

	/** Body of {@link #cutToClipboard(ProgramNode)}. */
	static final void cutToClipboardBody(EditProgramServiceImpl aspectOwner, ProgramNode programNode, JoinPoint tjp) {
		// The copy and the delete go through the public methods, so each one passes the aspect.
		// deleteNode also asks for delete confirmation and checks deletability again; if
		// confirmation is refused there, the clipboard has already been filled.
		if (aspectOwner.isDeletable(programNode)) {
			aspectOwner.copyToClipboard(programNode);
			aspectOwner.deleteNode(programNode);
		}
	}

	/** Body of {@link #copyToClipboard(ProgramNode)}. */
	static final void copyToClipboardBody(EditProgramServiceImpl aspectOwner, ProgramNode programNode, JoinPoint tjp) {
		if (aspectOwner.isCopyable(programNode)) {
			// The clipboard receives the node plus its dependent if siblings, so pasting a
			// starting IF node brings its chain with it.
			aspectOwner.programTreeClipboard.setAll(aspectOwner.getAllDependentNodes(programNode));
		}
	}

	/** Body of {@link #pasteNodeBefore(ProgramNode)}. */
	static final ProgramNode pasteNodeBeforeBody(EditProgramServiceImpl aspectOwner, ProgramNode beforeThisNode, JoinPoint tjp) {
		// The clipboard is read before confirmation so that the confirmation strategy is shown the
		// exact nodes that will be pasted.
		final List<ProgramNode> nodesOnClipboard = aspectOwner.programTreeClipboard.getAll();
		boolean confirmed = aspectOwner.confirmationStrategy.confirm(ConfirmationAction.PASTE_BEFORE, beforeThisNode,
				nodesOnClipboard.toArray(new ProgramNode[0]));

		if (!confirmed) {
			return null;
		}
		return aspectOwner.pasteNode(beforeThisNode, aspectOwner.beforePlacementStrategy, nodesOnClipboard);
	}

	/** Body of {@link #pasteNodeAfter(ProgramNode)}. */
	static final ProgramNode pasteNodeAfterBody(EditProgramServiceImpl aspectOwner, ProgramNode afterThisNode, JoinPoint tjp) {
		final List<ProgramNode> nodesOnClipboard = aspectOwner.programTreeClipboard.getAll();
		boolean confirmed = aspectOwner.confirmationStrategy.confirm(ConfirmationAction.PASTE_AFTER, afterThisNode,
				nodesOnClipboard.toArray(new ProgramNode[0]));

		if (!confirmed) {
			return null;
		}
		// Returns the first pasted node, or null on refusal, on an empty clipboard, or when the
		// first node fails to insert.
		return aspectOwner.pasteNode(afterThisNode, aspectOwner.afterPlacementStrategy, nodesOnClipboard);
	}
	
	/********************************************************************
	 * START: Methods routed through ProgramUndoRedoAspect
	 ********************************************************************/
    @CompoundProgramChange
	@Override
	public void moveNodeUp(ProgramNode toBeMovedNode) {
		// The join point records this instance as both this and target along with the argument.
		// The closure state order (instance, argument, join point) must match the casts in
		// MoveNodeUpClosure.run.
		try {
			ProgramNode argument = toBeMovedNode;
			JoinPoint joinPoint = Factory.makeJP(moveNodeUpPart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			MoveNodeUpClosure original = new MoveNodeUpClosure(new Object[] { this, argument, joinPoint });
			// The aspect receives the closure and decides when it runs; the body executes only
			// through the closure's run method.
			aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public void moveNodeDown(ProgramNode toBeMovedNode) {
		try {
			ProgramNode argument = toBeMovedNode;
			JoinPoint joinPoint = Factory.makeJP(moveNodeDownPart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			MoveNodeDownClosure original = new MoveNodeDownClosure(new Object[] { this, argument, joinPoint });
			aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public Collection<ProgramNode> deleteNode(ProgramNode toDelete) {
		try {
			ProgramNode argument = toDelete;
			JoinPoint joinPoint = Factory.makeJP(deleteNodePart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			DeleteNodeClosure original = new DeleteNodeClosure(new Object[] { this, argument, joinPoint });
			// The aspect's Object result is cast back to the declared type; it is null when
			// confirmation or deletability refuses.
			return (Collection) aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public boolean insertNodeAfter(ProgramNode newNodeToInsert, ProgramNode afterThisNode) {
		try {
			ProgramNode firstArgument = newNodeToInsert;
			ProgramNode secondArgument = afterThisNode;
			JoinPoint joinPoint = Factory.makeJP(insertNodeAfterPart, this, this, firstArgument, secondArgument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			InsertNodeAfterClosure original = new InsertNodeAfterClosure(new Object[] { this, firstArgument, secondArgument, joinPoint });
			// The boxed Boolean that the closure produces is unboxed here to give the boolean
			// result.
			return Conversions.booleanValue(aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648)));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public boolean insertNodeBefore(ProgramNode newNodeToInsert, ProgramNode beforeThisNode) {
		try {
			ProgramNode firstArgument = newNodeToInsert;
			ProgramNode secondArgument = beforeThisNode;
			JoinPoint joinPoint = Factory.makeJP(insertNodeBeforePart, this, this, firstArgument, secondArgument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			InsertNodeBeforeClosure original = new InsertNodeBeforeClosure(new Object[] { this, firstArgument, secondArgument, joinPoint });
			return Conversions.booleanValue(aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648)));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public ProgramNode suppressNode(ProgramNode nodeToSuppress) {
		try {
			ProgramNode argument = nodeToSuppress;
			JoinPoint joinPoint = Factory.makeJP(suppressNodePart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			SuppressNodeClosure original = new SuppressNodeClosure(new Object[] { this, argument, joinPoint });
			return (ProgramNode) aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public void cutToClipboard(ProgramNode programNode) {
		try {
			ProgramNode argument = programNode;
			JoinPoint joinPoint = Factory.makeJP(cutToClipboardPart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			CutToClipboardClosure original = new CutToClipboardClosure(new Object[] { this, argument, joinPoint });
			aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Marked IgnoreProgramChanges rather than CompoundProgramChange, since copying only fills the
	 * clipboard and leaves the tree as it is.
	 */
	@IgnoreProgramChanges
	@Override
	public void copyToClipboard(ProgramNode programNode) {
		try {
			ProgramNode argument = programNode;
			JoinPoint joinPoint = Factory.makeJP(copyToClipboardPart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			CopyToClipboardClosure original = new CopyToClipboardClosure(new Object[] { this, argument, joinPoint });
			aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	@CompoundProgramChange
	@Override
	public ProgramNode pasteNodeBefore(ProgramNode beforeThisNode) {

		try {
			ProgramNode argument = beforeThisNode;
			JoinPoint joinPoint = Factory.makeJP(pasteNodeBeforePart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			PasteNodeBeforeClosure original = new PasteNodeBeforeClosure(new Object[] { this, argument, joinPoint });
			return (ProgramNode) aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
    }

	@CompoundProgramChange
	@Override
	public ProgramNode pasteNodeAfter(ProgramNode afterThisNode) {

		try {
			ProgramNode argument = afterThisNode;
			JoinPoint joinPoint = Factory.makeJP(pasteNodeAfterPart, this, this, argument);
			ProgramUndoRedoAspect aspectInstance = ProgramUndoRedoAspect.aspectOf();
			PasteNodeAfterClosure original = new PasteNodeAfterClosure(new Object[] { this, argument, joinPoint });
			return (ProgramNode) aspectInstance.aroundAnnotatedMethod(original.linkClosureAndJoinPoint(69648));
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	// rethrows any throwable from the aspect without declaring checked exceptions
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	/********************************************************************
	 * START: Static join point parts
	 ********************************************************************/
	private static JoinPoint.StaticPart moveNodeUpPart;
	private static JoinPoint.StaticPart moveNodeDownPart;
	private static JoinPoint.StaticPart deleteNodePart;
	private static JoinPoint.StaticPart insertNodeAfterPart;
	private static JoinPoint.StaticPart insertNodeBeforePart;
	private static JoinPoint.StaticPart suppressNodePart;
	private static JoinPoint.StaticPart cutToClipboardPart;
	private static JoinPoint.StaticPart copyToClipboardPart;
	private static JoinPoint.StaticPart pasteNodeBeforePart;
	private static JoinPoint.StaticPart pasteNodeAfterPart;

	static {
		// Runs once when the class is initialised, before any instance can call makeJP with these
		// parts.
		initJoinPoints();
	}
	
	private static void initJoinPoints() {
		// One factory, tied to this class, builds every static part. Each signature lists the
		// parameter types and names separated by colons and states the declared return type.
		Factory factory = new Factory("EditProgramServiceImpl.java", EditProgramServiceImpl.class);
		/*
		 * moveNodeUpPart := method: moveNodeUp
		 * argument: $0 := moveNodeUp/toBeMovedNode/ProgramNode
		 */
		moveNodeUpPart = factory.makeSJP(
				"method-execution",
				factory
						.makeMethodSig("1", "moveNodeUp", "com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode", "toBeMovedNode", "", "void"),
				83);
		/*
		 * moveNodeDownPart := method: moveNodeDown
		 * argument: $0 := moveNodeDown/toBeMovedNode/ProgramNode
		 */
		moveNodeDownPart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "moveNodeDown",
								"com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode", "toBeMovedNode", "", "void"), 91);
		/*
		 * deleteNodePart := method: deleteNode
		 * argument: $0 := deleteNode/toDelete/ProgramNode
		 */
		deleteNodePart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "deleteNode", "com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode", "toDelete", "", "java.util.Collection"),
						140);
		/*
		 * insertNodeAfterPart := method: insertNodeAfter
		 * argument: $0 := insertNodeAfter/newNodeToInsert/ProgramNode
		 * argument: $1 := insertNodeAfter/afterThisNode/ProgramNode
		 */
		insertNodeAfterPart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "insertNodeAfter",
								"com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode:gui.program.ProgramNode", "newNodeToInsert:afterThisNode", "",
								"boolean"), 234);
		/*
		 * insertNodeBeforePart := method: insertNodeBefore
		 * argument: $0 := insertNodeBefore/newNodeToInsert/ProgramNode
		 * argument: $1 := insertNodeBefore/beforeThisNode/ProgramNode
		 */
		insertNodeBeforePart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "insertNodeBefore",
								"com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode:gui.program.ProgramNode", "newNodeToInsert:beforeThisNode", "",
								"boolean"), 240);
		/*
		 * suppressNodePart := method: suppressNode
		 * argument: $0 := suppressNode/nodeToSuppress/ProgramNode
		 */
		suppressNodePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "suppressNode",
				"com.ur.view.domain.program.services.impl.EditProgramServiceImpl", "gui.program.ProgramNode",
				"nodeToSuppress", "", "gui.program.ProgramNode"), 326);
		/*
		 * cutToClipboardPart := method: cutToClipboard
		 * argument: $0 := cutToClipboard/programNode/ProgramNode
		 */
		cutToClipboardPart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "cutToClipboard",
								"com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode", "programNode", "", "void"), 375);
		/*
		 * copyToClipboardPart := method: copyToClipboard
		 * argument: $0 := copyToClipboard/programNode/ProgramNode
		 */
		copyToClipboardPart = factory
				.makeSJP(
						"method-execution",
						factory.makeMethodSig("1", "copyToClipboard",
								"com.ur.view.domain.program.services.impl.EditProgramServiceImpl",
								"gui.program.ProgramNode", "programNode", "", "void"), 384);
		/*
		 * pasteNodeBeforePart := method: pasteNodeBefore
		 * argument: $0 := pasteNodeBefore/beforeThisNode/ProgramNode
		 */
		pasteNodeBeforePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pasteNodeBefore",
				"com.ur.view.domain.program.services.impl.EditProgramServiceImpl", "gui.program.ProgramNode",
				"beforeThisNode", "", "gui.program.ProgramNode"), 400);
		/*
		 * pasteNodeAfterPart := method: pasteNodeAfter
		 * argument: $0 := pasteNodeAfter/afterThisNode/ProgramNode
		 */
		pasteNodeAfterPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "pasteNodeAfter",
				"com.ur.view.domain.program.services.impl.EditProgramServiceImpl", "gui.program.ProgramNode",
				"afterThisNode", "", "gui.program.ProgramNode"), 411);
	}
}
