/*
 * One branch of a switch, whose parent getSwitchNode casts to SwitchNode. caseValue both orders
 * the branches and marks the default, which is Integer.MAX_VALUE. Script generation turns the
 * sibling CaseNodes into one if / elif / else chain that compares against switch_1. The first
 * CaseNode child opens the chain and the last one closes it with end. Insertion positions for
 * cases come from SwitchNode.getIndexToInsertNode. setCaseValue runs through the undo/redo aspect
 * using CaseNode$AjcClosure1.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CaseCard;
import gui.commandpanels.CommandPanel;
import gui.tools.LanguagePack;

import javax.inject.Inject;
import javax.swing.tree.TreeNode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CaseNode extends ProgramNode implements Cloneable {
	/**
	 * 
	 * DEFAULT_CASE is set to MAX_VALUE in order to
	 * place the default case last in the switch statement.
	 *  
	 */
	private static final int DEFAULT_CASE = Integer.MAX_VALUE;

	/**
	 * A new case starts as the default case until a value is set.
	 */
	private int caseValue = DEFAULT_CASE;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	@Inject
	protected CaseNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());

		nodeTypeName = LanguagePack.getCommandNamesResource().Case();
	}

	@Override
	public Class<? extends CommandPanel<? extends ProgramNode>> getCardClass() {
		return CaseCard.class;
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter sw) {
		scriptBegin(sw);
		if (isUndefined()) {
			// An undefined case logs and writes no condition, but still runs scriptEnd and may
			// still close the chain.
			Log.error("Trying to generate code for undefined switch node", new IllegalStateException("undefined node"));
		} else {
			// Cases 1, 3 and default produce: if 1 == switch_1, elif 3 == switch_1, else, followed
			// by end after the last case.
			if (isStartingCase()){
				sw.ifCondition(caseValue + " == " + "switch_1");
				sw.writeChildren(children);
			} else if (isDefaultNode()){
				sw.elseCondition();
				sw.writeChildren(children);
			} else {
				sw.elseIfCondition(caseValue + " == " + "switch_1");
				sw.writeChildren(children);
			}
		}		
		scriptEnd(sw);

		// end comes after scriptEnd so that it closes the whole chain after this case's own block.
		if (isEndingCase()){
			sw.end();
		}
		return sw;
	}

	private boolean isEndingCase() {
		TreeNode parent = getParent();
		// Scans only later siblings, and children that are not CaseNodes are ignored.
		for (int i = getParent().getIndex(this)+1; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof CaseNode){
				// Next sibling is a case node. This means this is not the last case in the case list.
				return false;
			}
		}
		// No more case nodes in the case list. This is the ending node of the case list.
		return true;
	}

	private boolean isStartingCase(){
		if (getParent().getIndex(this) == getIndexOfFirstUnsuppressedCaseNode()){
			return true;
		}
		return false;
	}

	private int getIndexOfFirstUnsuppressedCaseNode(){
		TreeNode parent = getParent();
		// Despite the name, this returns the first child that is a CaseNode at all, or 0 when
		// there is none.
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildAt(i) instanceof CaseNode){
				return i;
			}
		}
		return 0;
	}

	@ProgramNodeChange
	public void setCaseValue(int caseValue) {
		try {
			int i = caseValue;
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(i));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.intObject(i);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new CaseNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public int getCaseValue() {
		return caseValue;
	}

	public boolean shouldComeBefore(CaseNode caseNode) {
		// Strict comparison: equal values do not come before each other, and a default case never
		// comes before any case.
		if (caseValue < caseNode.getCaseValue()){
			return true;
		}
		return false;
	}

	public boolean isDefaultNode() {
		if (caseValue == DEFAULT_CASE){
			return true;
		}
		return false;
	}

	public SwitchNode getSwitchNode(){
		// Throws ClassCastException when the parent is not a SwitchNode.
		return (SwitchNode)getParent();
	}

	/**
	 * Forces Case nodes to become categorized and place itself in the proper place 
	 * when passed as argument to getIndexBefore.
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public int getIndexBefore(ProgramNode toInsert) {
		// Unwraps a suppressed node so that a suppressed case is placed just like a live one.
		if (toInsert instanceof SuppressedNode){
			toInsert = ((SuppressedNode)toInsert).getSuppressedNode();
		}
		if (toInsert instanceof CaseNode){
			return getSwitchNode().getIndexToInsertNode((CaseNode)toInsert);
		} else {
			return super.getIndexBefore(toInsert);
		}
	}

	/**
	 * Forces Case nodes to become categorized and place itself in the proper place 
	 * when passed as argument to getIndexAfter.
	 * {@inheritDoc}
	 */
	@Override
	public int getIndexAfter(ProgramNode toInsert) {
		if (toInsert instanceof SuppressedNode){
			toInsert = ((SuppressedNode)toInsert).getSuppressedNode();
		}
		if (toInsert instanceof CaseNode){
			return getSwitchNode().getIndexToInsertNode((CaseNode)toInsert);
		} else {
			return super.getIndexAfter(toInsert);
		}
	}

	@Override
	public CaseNode clone() {
		CaseNode clone = (CaseNode)super.clone();
		// Copies the value through the setter, so the copy goes through the aspect as well.
		clone.setCaseValue(getCaseValue());

		return clone;
	}

	@Override
	public String toString() {
		if (isDefaultNode()){
			return LanguagePack.getCommandNamesResource().DefaultCase();
		}
		return LanguagePack.getCommandNamesResource().Case() + " " + getCaseValue();
	}

	/**
	 * Assigns with no equality check and no notification, unlike the other node setters.
	 */
	static final void setCaseValue_aroundBody0(CaseNode ajc$this, int caseValue, JoinPoint point) {
		ajc$this.caseValue = caseValue;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CaseNode.java", CaseNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCaseValue", "gui.program.CaseNode", "int", "caseValue", "", "void"), 80);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
