/*
 * Models a pallet command as a branch in the program tree with a pattern node and an anchored
 * sequence as children, plus an optional before-start sequence and an optional after-end sequence.
 * Setters marked as program changes hand their work to ProgramUndoRedoAspect, and the matching
 * static aroundBody methods hold the actual state change. The insert and remove overrides keep the
 * two optional-sequence fields in step with the tree's children. Execution order and the generated
 * script both run before-start, then the anchored sequence, then after-end, with both optional
 * sequences guarded by the pattern counter being zero.
 */
package gui.program;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.wizards.PalletCard;
import gui.tools.LanguagePack;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.inject.Inject;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PalletNode extends ProgramNode implements WithBeforeAndAfter,
		WizardNode {
	/**
	 * One static join point part per intercepted setter, filled by ajc$preClinit; each setter
	 * builds its runtime JoinPoint from its own part.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;

	static {
		// Must run before any setter is called, since the setters pass these static parts to
		// Factory.makeJP.
		ajc$preClinit();
	}
	private static final long serialVersionUID = 46L;

	/**
	 * Marked transient, so it is left out when the node is serialized; it is used only to create
	 * the before-start and after-end sequence nodes.
	 */
	private final transient EntityFactory entityFactory;

	private final EditProgramService editProgramService;

	/**
	 * Always a child of this node once set.
	 */
	private PatternNode patternNode;

	/**
	 * Always a child of this node once set.
	 */
	private AnchoredSequenceNode patternSequenceNode;

	/**
	 * Null means there is no before-start sequence, which is all getHasBeforeStartSequence checks;
	 * insert sets it for a BEFORE_POINT child and remove clears it.
	 */
	private SpecialSequenceNode specialSequenceBeforeStart = null;

	private SpecialSequenceNode specialSequenceAfterEnd = null;

	@Inject
	public PalletNode(EditProgramService editProgramService,
			EntityFactory entityFactory) {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		this.editProgramService = editProgramService;
		this.nodeTypeName = LanguagePack.getCommandNamesResource().Pallet();
		this.entityFactory = entityFactory;
	}

	public PatternNode getPatternNode() {
		return patternNode;
	}

	@ProgramNodeChange
	public void setPatternNode(PatternNode patternNode) {
		try {
			// The change is not applied directly: this node, the argument and the join point go
			// into a closure that is run through ProgramUndoRedoAspect.aroundAnnotatedMethod, and
			// setPatternNode_aroundBody0 holds the assignment.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, patternNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = patternNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// rethrow$ always throws, so this outer throw is never reached; it lets any Throwable
			// from the aspect, checked ones included, leave the method unwrapped.
			throw rethrow$(undeclared$);
		}
	}

	public AnchoredSequenceNode getAnchoredSequenceNode() {
		return patternSequenceNode;
	}

	@ProgramNodeChange
	public void setAnchoredSequenceNode(AnchoredSequenceNode anchoredSequenceNode) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, anchoredSequenceNode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = anchoredSequenceNode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public SpecialSequenceNode getBeforeStartSequence() {
		return specialSequenceBeforeStart;
	}

	@Override
	@ProgramNodeChange
	public void setBeforeStartSequence(SpecialSequenceNode beforeStartSequence) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, beforeStartSequence);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = beforeStartSequence;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public boolean getHasBeforeStartSequence() {
		if (specialSequenceBeforeStart != null) {
			return true;
		}
		return false;
	}

	@Override
	@CompoundProgramChange
	public void setHasBeforeStartSequence(boolean shouldHaveBeforeStartSequence) {
		try {
			// The boolean is boxed because the join point and the closure arguments are carried as
			// Objects.
			JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, Conversions.booleanObject(shouldHaveBeforeStartSequence));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(shouldHaveBeforeStartSequence);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure7(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Anchors on the current last child, so the node needs at least one child. When an after-end
	 * sequence exists it was appended last, so the new sequence goes before it; for children
	 * pattern, sequence, after-end the result is pattern, sequence, before-start, after-end.
	 * Without one, the new sequence goes after the last child.
	 */
	private void insertBeforeStartNode() {
		SpecialSequenceNode beforeStartSequence = entityFactory
				.createBeforePointNode();

		ProgramNode lastNode = (ProgramNode) getProgramTreeModel().getChild(
				this, getChildCount() - 1);
		boolean isInserted = false;
		if (getHasAfterEndSequence()) {
			isInserted = editProgramService.insertNodeBefore(beforeStartSequence,
					lastNode);
		} else {
			isInserted = editProgramService.insertNodeAfter(beforeStartSequence,
					lastNode);
		}
		// The field is set through the aspect-routed setter, and this node is reselected, only
		// when the service reports a successful insert.
		if (isInserted) {
			this.setBeforeStartSequence(beforeStartSequence);
			editProgramService.setSelected(this);
		}

	}

	private void deleteBeforeStartNode() {
		// A non-null result from deleteNode counts as success; otherwise the field and selection
		// stay unchanged.
		if (editProgramService.deleteNode(specialSequenceBeforeStart) != null) {
			this.setBeforeStartSequence(null);
			editProgramService.setSelected(this);
		}
	}

	@Override
	public SpecialSequenceNode getAfterEndSequence() {
		return specialSequenceAfterEnd;
	}

	@Override
	@ProgramNodeChange
	public void setAfterEndSequence(SpecialSequenceNode afterEndSequence) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, afterEndSequence);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = afterEndSequence;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure9(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public boolean getHasAfterEndSequence() {
		if (specialSequenceAfterEnd != null) {
			return true;
		}
		return false;
	}

	@Override
	@CompoundProgramChange
	public void setHasAfterEndSequence(boolean shouldHaveAfterEndSequence) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, Conversions.booleanObject(shouldHaveAfterEndSequence));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(shouldHaveAfterEndSequence);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PalletNode$AjcClosure11(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	private void insertAfterEndNode() {
		SpecialSequenceNode afterEndSequence = entityFactory
				.createAfterEndNode();

		ProgramNode lastNode = (ProgramNode) getProgramTreeModel().getChild(
				this, getChildCount() - 1);
		// Always appended after the current last child, which is why insertBeforeStartNode treats
		// an existing after-end sequence as the last child.
		if (editProgramService.insertNodeAfter(afterEndSequence, lastNode)) {
			this.setAfterEndSequence(afterEndSequence);
			editProgramService.setSelected(this);
		}
	}

	private void deleteAfterEndNode() {
		if (editProgramService.deleteNode(specialSequenceAfterEnd) != null) {
			this.setAfterEndSequence(null);
			editProgramService.setSelected(this);
		}
	}

	@Override
	public PalletNode clone() {
		// The clone's child list is rebuilt from clones of the tracked fields only, in the order
		// pattern, anchored sequence, before-start, after-end. patternNode and patternSequenceNode
		// must be non-null here.
		PalletNode newNode = (PalletNode) super.clone();
		newNode.children = new Vector<>(); // has already been initialized for the old node.
		newNode.patternNode = patternNode.clone();
		newNode.add(newNode.patternNode);
		newNode.patternSequenceNode = patternSequenceNode.clone();
		newNode.add(newNode.patternSequenceNode);

		if (getHasBeforeStartSequence()) {
			newNode.specialSequenceBeforeStart = specialSequenceBeforeStart
					.clone();
			newNode.add(newNode.specialSequenceBeforeStart);
		}
		if (getHasAfterEndSequence()) {
			newNode.specialSequenceAfterEnd = specialSequenceAfterEnd.clone();
			newNode.add(newNode.specialSequenceAfterEnd);
		}

		return newNode;
	}

	@Override
	public Set<ProgramNode> computeNextExecutionNodes() {
		Set<ProgramNode> nextNodes = new HashSet<ProgramNode>();

		if (getHasBeforeStartSequence()) {
			nextNodes.add(specialSequenceBeforeStart);
		}

		nextNodes.add(patternSequenceNode);

		return nextNodes;
	}

	@Override
	public Set<ProgramNode> computeNodeToExecuteAfterComletingThisChild(
			ProgramNode child) {

		// Defines the flow between children. Before-start leads to the anchored sequence. The
		// anchored sequence leads to after-end if present, otherwise to the parent's successor for
		// this node. After-end and any untracked child lead to the parent's successor. The parent
		// must be a ProgramNode.
		if (child == patternSequenceNode) {
			if (getHasAfterEndSequence()) {
				return specialSequenceAfterEnd.computeNextExecutionNodes();
			} else {
				return ((ProgramNode) getParent())
						.computeNodeToExecuteAfterComletingThisChild(this);
			}
		} else if (child == specialSequenceBeforeStart) {
			return patternSequenceNode.computeNextExecutionNodes();
		} else if (child == specialSequenceAfterEnd) {
			return ((ProgramNode) getParent())
					.computeNodeToExecuteAfterComletingThisChild(this);
		} else if (child == patternNode) {
			return new HashSet<ProgramNode>(); // Hack to ensure we don't
			// execute the pattern node again.
		} else {
			return ((ProgramNode) getParent())
					.computeNodeToExecuteAfterComletingThisChild(this);
		}
	}

	@Override
	public boolean isUndefined() {
		// Undefined when any child is undefined, for example a PlaceholderNode child. A node with
		// no children is not undefined.
		Enumeration<?> e = children();
		while (e.hasMoreElements()) {
			ProgramNode p = (ProgramNode) e.nextElement();
			if (p.isUndefined())
				return true;
		}
		return false;
	}

	@Override
	public void insert(MutableTreeNode newChild, int childIndex) {

		// Keeps the optional-sequence fields in step with children added by any path, including
		// the edit service and clone's add calls. If several children of one type are inserted,
		// the field tracks the last one.
		if (newChild instanceof SpecialSequenceNode) {
			SpecialSequenceNode sequenceNode = (SpecialSequenceNode) newChild;
			if (SpecialSequenceNode.SpecialSequenceType.BEFORE_POINT.matches(sequenceNode)) {
				specialSequenceBeforeStart = sequenceNode;
			} else if (SpecialSequenceNode.SpecialSequenceType.AFTER_END.matches(sequenceNode)) {
				specialSequenceAfterEnd = sequenceNode;
			}
		}
		super.insert(newChild, childIndex);
	}

	/**
	 * Matches by kind, not identity. The result is true when some child has exactly the same class
	 * and, for special sequences, the same getType(). For example, a second AFTER_END node matches
	 * an existing after-end child, while a BEFORE_POINT node does not.
	 */
	public boolean containsChild(MutableTreeNode newChild) {
		for (int i = 0; i < getChildCount(); i++) {
			TreeNode childAt = getChildAt(i);
			if (isSameType(childAt, newChild))
				return true;
		}
		return false;
	}

	private boolean isSameType(TreeNode childAt, MutableTreeNode newChild) {
		SpecialSequenceNode existingNode;
		SpecialSequenceNode newNode;
		boolean isSameType = false;

		// Exact class equality is required, so a subclass instance does not match its parent
		// class.
		if (childAt.getClass().equals(newChild.getClass())) {
			if (newChild instanceof SpecialSequenceNode
					&& childAt instanceof SpecialSequenceNode) {
				existingNode = (SpecialSequenceNode) childAt;
				newNode = (SpecialSequenceNode) newChild;
				isSameType = existingNode.getType()
						.equals(newNode.getType());
			} else {
				isSameType = true;
			}
		}
		return isSameType;
	}

	@Override
	public void remove(int childIndex) {
		// The child is looked up before super.remove so the matching field can be cleared, keeping
		// the has-sequence getters false after removal.
		TreeNode nodeToRemove = getChildAt(childIndex);

		if (nodeToRemove == specialSequenceBeforeStart) {
			specialSequenceBeforeStart = null;
		} else if (nodeToRemove == specialSequenceAfterEnd) {
			specialSequenceAfterEnd = null;
		}
		// No attempt is made to find patternNode or anchored sequence nodes
		// that are to be removed.
		super.remove(childIndex);
	}

	@Override
	public Class<? extends CommandPanel<PalletNode>> getCardClass() {
		return PalletCard.class;
	}

	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().Pallet();
	}

	@Override
	public void setGenerateProgramLabel(boolean generateProgramlabel) {
		// Passes the flag on to every ProgramNode child. Any other child is reported on standard
		// error and skipped.
		if (children != null) {
			for (Object o : children) {
				if (o instanceof ProgramNode) {
					ProgramNode child = (ProgramNode) o;
					child.setGenerateProgramLabel(generateProgramlabel);
				} else {
					System.err
							.println("Something that was not a program node was in the program.");
				}
			}
		}
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter writer) {
		// The emitted order is label, optional before-start, anchor pose calculation, anchored
		// sequence, then optional after-end. The condition text is built by concatenating the
		// counter variable's string form with " == 0".
		scriptBegin(writer);

		writer.writeProgramLabel(this);

		if (getHasBeforeStartSequence()) {
			writer.ifCondition(patternNode.getCounterVariable() + " == 0");
			specialSequenceBeforeStart.generateScriptCode(writer);
			writer.end();
		}

		// The anchor pose is calculated before the anchored sequence is emitted, and the
		// sequence's id is passed in.
		patternNode.generateCodeForCalculatingAnchorPose(writer, patternSequenceNode.getId());

		patternSequenceNode.generateScriptCode(writer);

		if (getHasAfterEndSequence()) {
			// Uses the same zero-counter guard as before-start, but it is tested after the
			// anchored sequence has run.
			writer.ifCondition(patternNode.getCounterVariable() + " == 0");
			specialSequenceAfterEnd.generateScriptCode(writer);
			writer.end();
		}

		scriptEnd(writer);

		return writer;
	}

	@Override
	public void updateProgramCounters(EntityFactory entityFactory, NamingService namingService) {
		// Fresh count and pose variables replace the pattern node's current ones without change
		// notification. Each is registered with the naming service, then the base class updates
		// the rest.
		ProgramVariable newCountVariable = entityFactory.createCountVariable();		
		getPatternNode().setCounterVariableWithoutChangeNotification(newCountVariable);
		namingService.registerNamedEntity(newCountVariable);
		
		ProgramVariable newPoseVariable = entityFactory.createPoseVariable();		
		getPatternNode().setPatternPoseVariableWithoutChangeNotification(newPoseVariable);
		namingService.registerNamedEntity(newPoseVariable);
		
		super.updateProgramCounters(entityFactory, namingService);
	}

	/**
	 * Body of setPatternNode. The child is added only when it is not already a child (getIndex
	 * returns -1), so setting the same node twice does not duplicate it.
	 */
	static final void setPatternNode_aroundBody0(PalletNode ajc$this, PatternNode patternNode, JoinPoint point) {
		ajc$this.patternNode = patternNode;

		if (ajc$this.getIndex(patternNode) == -1) {
			ajc$this.add(patternNode);
		}
	}

	/**
	 * Body of setAnchoredSequenceNode, with the same add-if-absent rule as the pattern node.
	 */
	static final void setAnchoredSequenceNode_aroundBody2(PalletNode ajc$this, AnchoredSequenceNode anchoredSequenceNode, JoinPoint point) {
		ajc$this.patternSequenceNode = anchoredSequenceNode;

		if (ajc$this.getIndex(anchoredSequenceNode) == -1) {
			ajc$this.add(ajc$this.patternSequenceNode);
		}

	}

	/**
	 * Only the field changes here; the tree is changed by insertBeforeStartNode and
	 * deleteBeforeStartNode.
	 */
	static final void setBeforeStartSequence_aroundBody4(PalletNode ajc$this, SpecialSequenceNode beforeStartSequence, JoinPoint point) {
		ajc$this.specialSequenceBeforeStart = beforeStartSequence;
	}

	/**
	 * Acts only on a change. Going from false to true inserts a sequence, going from true to false
	 * deletes it, and setting the current value again does nothing.
	 */
	static final void setHasBeforeStartSequence_aroundBody6(PalletNode ajc$this, boolean shouldHaveBeforeStartSequence, JoinPoint point) {
		if (!ajc$this.getHasBeforeStartSequence() && shouldHaveBeforeStartSequence) {
			ajc$this.insertBeforeStartNode();
		} else if (ajc$this.getHasBeforeStartSequence()
				&& shouldHaveBeforeStartSequence == false) {
			ajc$this.deleteBeforeStartNode();
		}
	}

	static final void setAfterEndSequence_aroundBody8(PalletNode ajc$this, SpecialSequenceNode afterEndSequence, JoinPoint point) {
		ajc$this.specialSequenceAfterEnd = afterEndSequence;
	}

	/**
	 * Same toggle rule as the before-start variant, applied to the after-end sequence.
	 */
	static final void setHasAfterEndSequence_aroundBody10(PalletNode ajc$this, boolean shouldHaveAfterEndSequence, JoinPoint point) {
		if (!ajc$this.getHasAfterEndSequence() && shouldHaveAfterEndSequence) {
			ajc$this.insertAfterEndNode();
		} else if (ajc$this.getHasAfterEndSequence()
				&& shouldHaveAfterEndSequence == false) {
			ajc$this.deleteAfterEndNode();
		}
	}

	/**
	 * Builds the static join point part for each intercepted setter from the setter's name,
	 * declaring class, parameter type and name, and return type.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("PalletNode.java", PalletNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setPatternNode", "gui.program.PalletNode", "gui.program.PatternNode", "patternNode", "", "void"), 57);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAnchoredSequenceNode", "gui.program.PalletNode", "gui.program.AnchoredSequenceNode", "anchoredSequenceNode", "", "void"), 72);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setBeforeStartSequence", "gui.program.PalletNode", "gui.program.SpecialSequenceNode", "beforeStartSequence", "", "void"), 88);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setHasBeforeStartSequence", "gui.program.PalletNode", "boolean", "shouldHaveBeforeStartSequence", "", "void"), 102);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setAfterEndSequence", "gui.program.PalletNode", "gui.program.SpecialSequenceNode", "afterEndSequence", "", "void"), 154);
		ajc$tjp_5 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setHasAfterEndSequence", "gui.program.PalletNode", "boolean", "shouldHaveAfterEndSequence", "", "void"), 168);
	}

	/**
	 * Throws the given Throwable unchanged. The generic T lets callers rethrow checked exceptions
	 * without declaring them; the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
