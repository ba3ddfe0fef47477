/*
 * Models an Event command node in the program tree: a top-level branch node that holds one
 * Expression beside its children. A change of expression passes through three steps. setExpression
 * goes to the entities change aspect, the closure's setExpressionWithUndo goes to the undo-redo
 * aspect, and that closure's setExpressionImpl makes the change. Each step passes the node, the
 * expression and a join point in a three-slot array. Validity, cloning, entity collection and
 * reference substitution all read the same expression field.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.view.domain.program.expression.Expression;
import com.ur.view.domain.program.expression.ExpressionBranchNode;
import com.ur.view.gui.textfield.ExpressionNodeProperty;
import com.ur.view.polyscope.interception.ProgramEntitiesChangeAspect;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.EventCard;
import gui.tools.LanguagePack;

import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * For the Event command node.
 *
 */
public class EventNode extends ProgramNode implements ExpressionNodeProperty
{
	/**
	 * Describes the execution of setExpression for the join point made on each call; only
	 * initJoinPoints sets it.
	 */
	private static JoinPoint.StaticPart setExpressionStaticPart;

	static {
		// Must run before any setExpression call, because that method reads
		// setExpressionStaticPart.
		initJoinPoints();
	}

	@Inject
	EventNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		nodeTypeName = LanguagePack.getCommandNamesResource().Event();
		expression = new Expression();
	}

	@Override
	public boolean isOfSort(ProgramNodeSort sort)
	{
		if (sort == ProgramNodeSort.TOP_LEVEL)
			return true;
		return false;
	}
	
	public String getExpressionText() {
		return expression.getText();
	}
	
	public String generateExpressionScriptCode() {
		return expression.getScriptCodeText();
	}
	
	@Override
	public ExpressionBranchNode getExpression() {
		
		// Recreates the Expression when the field is null, so getExpressionText and
		// setExpressionImpl find an object after this call.
		if (expression == null) {
			expression = new Expression();
		}
		
		return expression.getExpression();
	}
	
	@ProgramEntitiesChange
	@ProgramNodeChange
	@Override
	public void setExpression(ExpressionBranchNode expression) {
		// Runs the setter body through the entities change aspect, which in turn runs it through the undo-redo aspect.
		try {
			JoinPoint joinPoint = Factory.makeJP(setExpressionStaticPart, this, this, expression);
			ProgramEntitiesChangeAspect aspect = ProgramEntitiesChangeAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = expression;
			state[2] = joinPoint;
			aspect.aroundAnnotatedMethod(new EventNode$EntitiesChangeClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	@Override
	public ScriptWriter generateScriptCode(ScriptWriter scriptWriter)
	{
		scriptBegin(scriptWriter);
		// The children are written between scriptBegin and scriptEnd, so their code comes after
		// what scriptBegin writes and before what scriptEnd writes.
		scriptWriter.writeChildren(children);
		scriptEnd(scriptWriter);
		
		return scriptWriter;
	}

	@Override
	public EventNode clone()
	{
		EventNode eventNode = (EventNode)super.clone();
		if (expression != null) {
			// Gives the copy what expression.clone() returns, in place of the reference that
			// super.clone carried over.
			eventNode.expression = expression.clone();
		}
		return eventNode;
	}
	
	@Override
	public boolean isUndefined() {
		
		// getExpression runs first, so the field is non-null before getExpressionText reads it
		// directly. An empty text also counts as undefined.
		if (getExpression() == null || (getExpressionText().isEmpty()) || getExpression().isUndefined()) {
			return true;
		}
		
		return super.isUndefined();
	}
	
	@Override
	public Class<? extends CommandPanel<EventNode>> getCardClass() {
		return EventCard.class;
	}

	@Override
	protected void getInternalProgramEntities(
			Collection<Object> usedProgramEntities) {
		if (expression != null) {
			expression.getExpression().getProgramEntities(usedProgramEntities);	
		}
		super.getInternalProgramEntities(usedProgramEntities);
	}
	
	@Override
	protected boolean doSubstituteReference(Object oldReference,
			Object newReference) {
		return (expression == null ? false : expression.getExpression().substituteReference(oldReference, newReference));
	}
	
	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().eventExpression(getExpressionText());
	}
	
	private Expression expression;
	
	static final void setExpressionImpl(EventNode n, ExpressionBranchNode expression, JoinPoint joinPoint) {
		// Assumes n.expression is non-null, as the constructor and getExpression leave it. An
		// equal expression changes nothing and skips textHasChanged.
		if (!EqualsUtil.equals(n.expression.getExpression(), expression)) {
			n.expression.setExpression(expression);
			n.textHasChanged();
		}
	}
	
	static final void setExpressionWithUndo(EventNode n, ExpressionBranchNode expression, JoinPoint joinPoint) {
		try {
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = n;
			state[1] = expression;
			state[2] = joinPoint;
			aspect.aroundAnnotatedMethod(new EventNode$UndoRedoClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	private static void initJoinPoints() {
		Factory factory = new Factory("EventNode.java", EventNode.class);
		setExpressionStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setExpression", "gui.program.EventNode",
				"com.ur.view.domain.program.expression.ExpressionBranchNode", "expression", "", "void"), 52);
	}
	
	/**
	 * Throws the Throwable unchanged, without wrapping it. The generic T lets a checked exception
	 * leave a method that declares none. The RuntimeException return type only lets callers write
	 * throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
