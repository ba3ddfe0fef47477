/*
 * Swing tree model for the program tree that controls how nodes are inserted and removed.
 * insertNodeInto and removeNodeFromParent build a join point and pass a closure to the around
 * advice of ProgramExecutionStateAspect. aroundBody2 and aroundBody6 pass the call on to
 * ProgramUndoRedoAspect. aroundBody0 and aroundBody4 run the matching ui* method through
 * SwingUtil.invokeAndWait. The ui* methods do the actual edit: they keep a PlaceholderNode in
 * containers that would otherwise be empty, register or deregister named entities with the
 * NamingService, refresh the parent's execution flow graph and notify ProgramTreeChangeObserver
 * listeners.
 */
package gui.polyscope.program;

import com.ur.domain.services.NamedEntityCollection;
import com.ur.domain.services.NamingService;
import com.ur.lang.PrimitiveUtils;
import com.ur.swing.SwingUtil;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramExecutionStateAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.program.EntityFactory;
import gui.program.PatternNode;
import gui.program.PlaceholderNode;
import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramTreeChange;
import gui.program.SwitchNode;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import javax.inject.Inject;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Custom tree model for use in the program tree.
 */
@SuppressWarnings("serial")
public class ProgramTreeModel extends DefaultTreeModel {
	/**
	 * Static join-point descriptors for insertNodeInto (tjp_0) and removeNodeFromParent (tjp_1),
	 * filled once by ajc$preClinit.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;

	static {
		// Runs at class initialization, so both descriptors are set before any instance builds a
		// join point from them.
		ajc$preClinit();
	}

	/**
	 * Registers named entities found in an inserted subtree, and deregisters them on removal or
	 * after a failed insert.
	 */
	private final NamingService namingService;
	/**
	 * Supplies a fresh PlaceholderNode whenever a container is left empty.
	 */
	private final EntityFactory entityFactory;
	/**
	 * Used after a removal to show a newly added placeholder; makeVisible checks it for null, but
	 * tryRemoveNodeFromParent does not.
	 */
	private final ControlProgramTreeStructure controlProgramTreeStructure;
	
	@Inject
	public ProgramTreeModel(NamingService namingService, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
		// DefaultTreeModel is given a null root, so the root must be set later.
		super(null);
		this.namingService = namingService;
		this.entityFactory = entityFactory;
		this.controlProgramTreeStructure = controlProgramTreeStructure;
	}
	
	/* -----------------------------------------------------------------
	 * Inserting
	 * ----------------------------------------------------------------- */
	
	@Override
	@ProgramTreeChange
	public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index) {
		try {
			// Captures this call and its arguments as a join point, with the index boxed for the
			// Object array.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[] {newChild, parent, Conversions.intObject(index)});
			ProgramExecutionStateAspect aspect = ProgramExecutionStateAspect.aspectOf();
			Object[] os = new Object[5];
			os[0] = this;
			os[1] = newChild;
			os[2] = parent;
			os[3] = Conversions.intObject(index);
			os[4] = point;
			// The advice decides how the closure proceeds; any Throwable it raises, checked or
			// not, is rethrown unchanged through rethrow$.
			aspect.aroundAnnotatedMethod(new ProgramTreeModel$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * On any exception the insert is logged and rolled back rather than propagated, so the caller
	 * sees a normal return.
	 */
	final void uiInsertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index) {
		try {
			tryInsertNodeInto(newChild, parent, index);
		} catch (Exception e) {
			Log.error("Failed to insert " + newChild + " into [" + index + "]", e);
			
			// The tree is undone only if the insert got as far as attaching newChild to this
			// parent; the parent then gets a placeholder again if it is now empty.
			if (newChild.getParent() == parent) {
				parent.remove(newChild);
				if (isPlaceholderRequired(parent)) {
					PlaceholderNode placeholderNode = entityFactory.createPlaceholderNode();
					parent.insert(placeholderNode, 0);
					setProgramRoot(getProgramRoot(parent), placeholderNode);
				}
				nodeStructureChanged(parent);
			}
			
			// Deregistration runs whether or not tryInsertNodeInto reached registerNamedEntities
			// before failing.
			if (newChild instanceof ProgramNode) {
				// TODO - How do we decide that we should register program references when doing this deregister operation?
				// TODO - How do we proceed when unregistering in new insert logic?
				NamedEntityCollection namedEntities = ((ProgramNode) newChild).getProgramEntitiesInSubtree(new NamedEntityCollection());
				
				namingService.deregisterNamedEntities(namedEntities);				
			}
		}
	}
	
	private void tryInsertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index) {

		// The child takes the parent's program root before it is attached; nothing is set when the
		// parent is not a ProgramNode.
		setProgramRoot(getProgramRoot(parent), newChild);
		
		// Kept so the notification below can tell a plain one-child insert from a placeholder
		// swap.
		int oldChildCount = parent.getChildCount();
		// A container holding only its PlaceholderNode swaps it for the real child: the
		// placeholder is removed and the child goes to position 0, whatever index was asked for.
		boolean needToRemovePlaceholder = parent instanceof ProgramNode
					&& ((ProgramNode) parent).getNodeType().isChildrenAllowed()
					&& parent.getChildCount() == 1
					&& parent.getChildAt(0) instanceof PlaceholderNode;
		
		
		if (needToRemovePlaceholder) {
			parent.remove(0);
			index = 0;
		}

		index = PrimitiveUtils.between(index, 0, parent.getChildCount());

		parent.insert(newChild, index);
		
		// Example: a parent with one child, its placeholder, has oldChildCount 1; after the swap
		// the count is still 1, not 2, so the whole parent structure is reported instead of a
		// single inserted index.
		if (parent.getChildCount() == oldChildCount + 1) {
			nodesWereInserted(parent, new int[]{index});			
		} else {
			nodeStructureChanged(parent);			
		}

		// newChild must be a ProgramNode; otherwise the cast fails here and uiInsertNodeInto
		// undoes the attach.
		NamedEntityCollection namedEntities = ((ProgramNode) newChild).getProgramEntitiesInSubtree(new NamedEntityCollection());
		
		namingService.registerNamedEntities(namedEntities);
		
		// The flow-graph refresh and the NODE_INSERTED event happen only for ProgramNode parents,
		// after the tree and naming service have been updated.
		if (parent instanceof ProgramNode) {
			((ProgramNode) parent).updateExecutionFlowGraph();
			
			fireProgramTreeChange(new ProgramTreeChangeObserver.ProgramTreeEvent(ProgramTreeChangeObserver.Type.NODE_INSERTED, (ProgramNode) newChild, (ProgramNode) parent));
		}
	}
	
	/* -----------------------------------------------------------------
	 * Removing
	 * ----------------------------------------------------------------- */
	
	@Override
	@ProgramTreeChange
	public void removeNodeFromParent(MutableTreeNode node) {
		try {
			// Join point for the removal, built from the descriptor made in ajc$preClinit.
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, node);
			ProgramExecutionStateAspect aspect = ProgramExecutionStateAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = node;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ProgramTreeModel$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}
	
	/**
	 * A node without a parent is refused with an IllegalArgumentException that is not caught here.
	 * Any exception from the removal itself is swallowed and shown to the user as a
	 * could-not-remove dialog.
	 */
	final void uiRemoveNodeFromParent(MutableTreeNode node) {
		
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		
		if (parent == null) {
			throw new IllegalArgumentException("node does not have a parent.");
		}
		
		try {
			// node must be a ProgramNode; if the cast fails, the user gets the same dialog.
			tryRemoveNodeFromParent((ProgramNode) node, parent);
		} catch (Exception e) {
			URDialogCreator.showMessageDialog(LanguagePack.getTextResource().couldNotRemoveNode());
		}
	}
	
	private void tryRemoveNodeFromParent(ProgramNode programNode, MutableTreeNode parent) {
		
		// Removing the node
		int children = parent.getChildCount();
		int[] childIndices = new int[1];
		Object[] removedNodes = new Object[1];

		// getIndex gives -1 when programNode is not a child of parent; the remove(-1) that follows
		// then throws, and the caller shows the dialog.
		childIndices[0] = parent.getIndex(programNode);
		
		parent.remove(childIndices[0]);

		// Entities are deregistered only when the node asks for it.
		if (programNode.getUnregisterProgramReferencesOnDelete()) {
			NamedEntityCollection namedEntities = programNode.getProgramEntitiesInSubtree(new NamedEntityCollection());
			
			namingService.deregisterNamedEntities(namedEntities);
		}

		removedNodes[0] = programNode;

		// Detects a remove() that left the node at its old index; in that case no events,
		// placeholder or flow-graph update follow.
		if (parent.getChildCount() > childIndices[0] && parent.getChildAt(childIndices[0]) == programNode) {
			// node was not removed
			URDialogCreator.showMessageDialog(LanguagePack.getTextResource().couldNotRemoveNode());
			return; 
		}
	
		// If the child count did not drop by exactly one, it's easier if we notify the structure change instead of doing smaller changes.
		if (parent.getChildCount() != children - 1) {
			nodeStructureChanged(parent);
		} else {
			nodesWereRemoved(parent, childIndices, removedNodes);
		}

		// Check if we need to add a new placeholder node.
		
		boolean addPlaceholder = isPlaceholderRequired(parent);		

		// Updating parent
		if (addPlaceholder) {
			PlaceholderNode placeholderNode = entityFactory.createPlaceholderNode();

			parent.insert(placeholderNode, 0);
			
			// new int[1] holds {0}, the index where the placeholder was inserted.
			nodesWereInserted(parent, new int[1]);
			
			setProgramRoot(getProgramRoot(parent), placeholderNode);
			
			controlProgramTreeStructure.makeVisible(placeholderNode);
		}

		if (parent instanceof ProgramNode) {
			((ProgramNode) parent).updateExecutionFlowGraph();
			
			fireProgramTreeChange(new ProgramTreeChangeObserver.ProgramTreeEvent(ProgramTreeChangeObserver.Type.NODE_REMOVED, programNode, (ProgramNode) parent));
		}
	}
	
	/**
	 * A placeholder is needed only when the parent is empty, is a ProgramNode whose type allows
	 * children, is not a SwitchNode, and, if it is a PatternNode, has LIST dimensionality. For
	 * example, an empty PatternNode of any other dimensionality stays empty.
	 */
	private boolean isPlaceholderRequired(MutableTreeNode parent) {
		boolean zeroChildren = parent.getChildCount() == 0;
		boolean correctType = parent instanceof ProgramNode && ((ProgramNode) parent).getNodeType().isChildrenAllowed();
		boolean patternNodeButNotOfTypeList = !(parent instanceof PatternNode) ||
												(parent instanceof PatternNode
													&& ((PatternNode) parent).getDimensionality() == PatternNode.Type.LIST);
		boolean switchNodeRequiresNoPlaceholder = !(parent instanceof SwitchNode);
		boolean noWrongTypes = (patternNodeButNotOfTypeList && switchNodeRequiresNoPlaceholder);
		
		return zeroChildren && correctType && noWrongTypes;
	}
	
	/**
	 * Hands the event to the ProgramTreeChangeObserver listeners known to
	 * EventNotificationService; the strategy forwards the same event object to each observer.
	 */
	private void fireProgramTreeChange(final ProgramTreeChangeObserver.ProgramTreeEvent event) {
		EventNotificationService.notify(ProgramTreeChangeObserver.class, new NotificationStrategy<ProgramTreeChangeObserver>() {
			@Override
			public void notify(ProgramTreeChangeObserver observer) {
				observer.handleProgramTreeEvent(event);
			}
		});
	}
	
	/**
	 * Returns null for nodes that are not a ProgramNode, which turns setProgramRoot into a no-op.
	 */
	private ProgramRootNode getProgramRoot(MutableTreeNode treeNode) {
		if (treeNode instanceof ProgramNode) {
			return ((ProgramNode) treeNode).getProgramRoot();			
		}
		
		return null;
	}
	
	private void setProgramRoot(ProgramRootNode programRoot, MutableTreeNode treeNode) {
		if (programRoot != null && treeNode instanceof ProgramNode) {		
			ProgramNode.setProgramRoot(programRoot, (ProgramNode)treeNode);
		}		
	}
	
	/**
	 * Makes the specified node visible.
	 * @param programNode
	 */
	public void makeVisible(ProgramNode programNode) {
		if (this.controlProgramTreeStructure != null) {
			this.controlProgramTreeStructure.makeVisible(programNode);
		}
	}

	/**
	 * Innermost insert body; the caller blocks until uiInsertNodeInto has finished.
	 */
	static final void insertNodeInto_aroundBody0(ProgramTreeModel ajc$this, MutableTreeNode newChild, MutableTreeNode parent, int index, JoinPoint point) {
		// Makes sure that it happens in the AWT event thread.
		SwingUtil.invokeAndWait(() -> ajc$this.uiInsertNodeInto(newChild, parent, index));
	}

	/**
	 * Middle insert layer: wraps the same arguments and join point in a closure for
	 * ProgramUndoRedoAspect's around advice.
	 */
	static final void insertNodeInto_aroundBody2(ProgramTreeModel ajc$this, MutableTreeNode newChild, MutableTreeNode parent, int index, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[5];
			os[0] = ajc$this;
			os[1] = newChild;
			os[2] = parent;
			os[3] = Conversions.intObject(index);
			os[4] = point;
			aspect.aroundAnnotatedMethod(new ProgramTreeModel$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Innermost remove body; the caller blocks until uiRemoveNodeFromParent has finished.
	 */
	static final void removeNodeFromParent_aroundBody4(ProgramTreeModel ajc$this, MutableTreeNode node, JoinPoint point) {
		// Makes sure that it happens in the AWT event thread.
		SwingUtil.invokeAndWait(() -> ajc$this.uiRemoveNodeFromParent(node));
	}

	/**
	 * Middle remove layer: wraps the node and join point in a closure for ProgramUndoRedoAspect's
	 * around advice.
	 */
	static final void removeNodeFromParent_aroundBody6(ProgramTreeModel ajc$this, MutableTreeNode node, JoinPoint point) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = ajc$this;
			os[1] = node;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new ProgramTreeModel$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Builds both descriptors from the advised methods' signatures: name, declaring type,
	 * parameter types and names, and return type.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("ProgramTreeModel.java", ProgramTreeModel.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "insertNodeInto", "gui.polyscope.program.ProgramTreeModel", "javax.swing.tree.MutableTreeNode:javax.swing.tree.MutableTreeNode:int", "newChild:parent:index", "", "void"), 51);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "removeNodeFromParent", "gui.polyscope.program.ProgramTreeModel", "javax.swing.tree.MutableTreeNode", "node", "", "void"), 129);
	}

	/**
	 * Rethrows any Throwable without wrapping it. The cast to T is unchecked and erased, so
	 * checked exceptions pass through even though the public methods declare none. It never
	 * returns; the RuntimeException return type only lets callers write throw rethrow$(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
