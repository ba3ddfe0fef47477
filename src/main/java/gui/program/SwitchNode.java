/*
 * Models a switch statement in the program tree. Its children are case nodes, possibly wrapped in
 * SuppressedNode or sitting beside a PlaceholderNode, and the value to switch on is held in an
 * Expression. Script generation assigns that expression to switch_1 and then writes the children.
 * Case insertion, deletion and selection go through EditProgramService, and addCase uses
 * getNodeToInsertNode to pick an anchor node. setExpression passes through two aspects:
 * ProgramEntitiesChangeAspect runs setExpression_aroundBody2, which hands on to
 * ProgramUndoRedoAspect, whose advice finally runs setExpression_aroundBody0 to store the tree.
 */
package gui.program;

import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.CollectionUtils;
import com.ur.util.logging.Log;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.SwitchCard;
import gui.tools.LanguagePack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SwitchNode extends ProgramNode implements Cloneable, ExpressionNodeProperty {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }
    
    /**
     * Used for every tree edit this node makes; cases are added, moved and removed through it
     * rather than by changing children here.
     */
    private final EditProgramService editProgramService;
    /**
     * Each switch node assigns its expression to this same script variable name.
     */
    public static final String VARIABLE_NAME = "switch_1";
    
    private Expression expression = new Expression();
    
    @Inject
    protected SwitchNode(EditProgramService editProgramService) {
        super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
        this.editProgramService = editProgramService;

        nodeTypeName = LanguagePack.getCommandNamesResource().Switch();
    }

	@Override
	public Class<? extends CommandPanel<? extends ProgramNode>> getCardClass() {
		return SwitchCard.class;
	}

    @Override
    public boolean isUndefined() {
        // A switch counts as undefined if two cases share a value, if it has no cases, if its
        // expression is undefined, or if the base check fails. For example, with cases 2, 5, 2 the
        // third add to the set returns false, so the result is true.
        Set<Integer> caseValues = new HashSet<Integer>();
        
        for (CaseNode each : getCases()) {
            if (!caseValues.add(each.getCaseValue())) {
                return true;
            }
        }

        if (getCases().isEmpty()) {
            return true;
        }
        
        if (expression.isUndefined() || super.isUndefined()) {
            return true;
        }

        return false;
    }
    
    /**
     * Counts only children passed by the CaseNode class filter, so placeholders and suppressed
     * cases are left out.
     */
    public List<CaseNode> getCases() {
        if (children == null) {
            return Collections.emptyList();
        } else {
            return CollectionUtils.filter(children, CaseNode.class);
        }
    }
    
    /**
     * Unlike getCases, unwraps cases held in SuppressedNode and includes them, and skips
     * placeholders; any other child is cast to CaseNode.
     */
    private List<CaseNode> getAllCases() {
		if (children == null) {
			return Collections.emptyList();
		} else {
			final List<CaseNode> result = new ArrayList<CaseNode>();
			for (final Object each : children) {
				if (each instanceof PlaceholderNode) 
					continue;
				else if (each instanceof SuppressedNode) {
					final SuppressedNode suppressedNode = (SuppressedNode) each;
					final ProgramNode wrappedNode = suppressedNode.getSuppressedNode();
					final CaseNode aCaseNode = (CaseNode) wrappedNode;
					result.add(aCaseNode);
				} else { //Normal CaseNode
					result.add((CaseNode) each);
				}
			}
			return result;
		}
    }

    @Override
    public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
        // An undefined switch only logs, so neither it nor its cases appear in the script.
        if (isUndefined()) {
            Log.info("Trying to generate code for undefined switch node");
        } else {
            scriptBegin(scriptWriter);

            scriptWriter.writeProgramLabel(this);

            scriptWriter.assign(VARIABLE_NAME, expression.getScriptCodeText());

            scriptWriter.writeChildren(children);

            scriptEnd(scriptWriter);
        }

        return scriptWriter;
    }
    
    @Override
    @ProgramNodeChange
    @ProgramEntitiesChange
    public void setExpression(ExpressionBranchNode expressionTree) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, expressionTree);
            ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = this;
            os[1] = expressionTree;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SwitchNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public ExpressionBranchNode getExpression() {
        return expression.getExpression();
    }

    /**
     * True when no current direct case already uses the value; with cases 1 and 3, isValidCase(3)
     * returns false.
     */
    public boolean isValidCase(int caseValue) {
        for (CaseNode each : getCases()) {
            if (each.getCaseValue() == caseValue) {
                return false;
            }
        }

        return true;
    }

    /**
     * The same check, but it skips the given node itself by identity, so a case is not rejected
     * for matching its own value.
     */
    public boolean isValidCase(CaseNode selectedAddNode) {
        for (CaseNode each : getCases()) {
            if (each != selectedAddNode) {
                if (each.getCaseValue() == selectedAddNode.getCaseValue()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Deleting first and then calling addCase makes the position be recomputed from the node's
     * current case value.
     */
    public void reinsertNodeInTree(final CaseNode caseNodeToReinsert) {
    	editProgramService.deleteNode(caseNodeToReinsert);
    	addCase(caseNodeToReinsert);
	}
    
    public void addCase(final CaseNode caseNodeToAdd) {
		// With no children, the case simply becomes the first child of this switch.
		if (children == null || children.isEmpty())
			editProgramService.addNode(caseNodeToAdd, this);
		else {
			final ProgramNode nodeToInsertAfter = getNodeToInsertNode(caseNodeToAdd);
			// getNodeToInsertNode returns this switch when no case has a smaller value, so the new
			// case goes before the current first child.
			if (nodeToInsertAfter instanceof SwitchNode) { //No existing case precedes the new one: insert at the top.
				editProgramService.insertNodeBefore(caseNodeToAdd, (CaseNode) children.get(0));
			} else
				editProgramService.insertNodeAfter(caseNodeToAdd, nodeToInsertAfter);
		}
	}
    
    ProgramNode getNodeToInsertNode(final CaseNode caseNodeToAdd) {
		// When the only child is a placeholder, that placeholder is the anchor and the case goes
		// right after it.
		if (children != null && children.size() == 1 && children.get(0) instanceof PlaceholderNode) 
			return (PlaceholderNode) children.get(0);
		ProgramNode nodeToInsertAfter = this;
    	final List<CaseNode> cases = getAllCases();
    	// Picks the first case, in child order and including suppressed ones, whose value is
    	// smaller than the new one. With existing 1, 3, 5 and a new 4, the loop stops at 1.
    	for (final CaseNode each : cases)
			if (caseNodeToAdd.getCaseValue() > each.getCaseValue()) {
				nodeToInsertAfter = each;
				break;
			}
		return nodeToInsertAfter;
    }
    
    /**
     * Returns 0 if the correct index is the first after the switch statement
     */
    int getIndexToInsertNode(final CaseNode caseNodeToAdd) {
    	// Gives a position in the getAllCases list, not in children: the index of the first case
    	// the new one shouldComeBefore, or else one past the last case. With three cases and none
    	// matching, it returns 3.
    	final List<CaseNode> cases = getAllCases();
    	if (cases.isEmpty())
			return 0;
    	if (children != null && children.size() == 1 && children.get(0) instanceof PlaceholderNode) 
			return 0;
    	CaseNode lastNode = null;
    	for (final CaseNode each : cases) {
			if (caseNodeToAdd.shouldComeBefore(each))
				return cases.indexOf(each);
			lastNode = each;
    	}
		if (lastNode == null)
			return getChildCount();
		final int lastIndex = cases.indexOf(lastNode) + 1;
		return lastIndex;
    }

    public void removeCase(CaseNode selectedCase) {
        editProgramService.deleteNode(selectedCase);
        // Selection moves back to the switch once the case is gone.
        editProgramService.setSelected(this);
    }

    public void removeDefaultCase() {
        // A default case is recognised only when it is the last child.
        if (hasDefaultCase()) {
            removeCase((CaseNode) children.get(children.size() - 1));
        }
    }
    
    public boolean hasDefaultCase() {
        if (getChildCount() > 0) {
            Object last = children.get(children.size() - 1);
            return last instanceof CaseNode && ((CaseNode)last).isDefaultNode();
        } else {
            return false;
        }
    }
    
    @Override
    protected void getInternalProgramEntities(Collection<Object> programEntities) {
        // The expression's entities are collected before those gathered by the base class.
        expression.getExpression().getProgramEntities(programEntities);
        super.getInternalProgramEntities(programEntities);
    }
    
    @Override
    protected boolean doSubstituteReference(Object oldReference, Object substitution) {
        // Only the expression is searched for the old reference; the result is whatever its
        // substitution reports.
        return expression.getExpression().substituteReference(oldReference, substitution);
    }

    @Override
    public SwitchNode clone() {
        SwitchNode clone = (SwitchNode) super.clone();

        // The clone gets its own copy of the Expression instead of sharing the original's.
        clone.expression = expression.clone();

        return clone;
    }
    
    @Override
    public String toString() {
        // An unset expression is shown as the localized switch name followed by "...".
        if (getExpression().isUndefined()) {
            return LanguagePack.getCommandNamesResource().Switch() + " ...";
        }
        
        return LanguagePack.getCommandNamesResource().Switch() + " " + expression.getText();
    }

    static final void setExpression_aroundBody0(SwitchNode ajc$this, ExpressionBranchNode expressionTree, JoinPoint point) {
        // Stores the new tree and calls textHasChanged without first checking whether the tree has
        // changed.
        ajc$this.expression.setExpression(expressionTree);
        ajc$this.textHasChanged();
    }

    static final void setExpression_aroundBody2(SwitchNode ajc$this, ExpressionBranchNode expressionTree, JoinPoint point) {
        try {
            ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
            Object[] os = new Object[3];
            os[0] = ajc$this;
            os[1] = expressionTree;
            os[2] = point;
            aspect.aroundAnnotatedMethod(new SwitchNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SwitchNode.java", SwitchNode.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setExpression", "gui.program.SwitchNode", "com.ur.view.domain.program.expression.ExpressionBranchNode", "expressionTree", "", "void"), 137);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to the unchecked type parameter lets a checked Throwable escape; the
        // RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
