/*
 * Models a popup step in a robot program: it holds a dialog type, a message and a halt flag, and
 * writes a popup script call, followed by a halt when the flag is set. Each setter passes this
 * node, the new value and a join point to ProgramUndoRedoAspect's around advice, which runs the
 * matching setX_aroundBodyN method that checks and stores the value. The static join-point parts
 * must exist before any setter runs, so ajc$preClinit fills them in the static initializer. When
 * the halt flag is true, execution flow ends at this node, and changing the flag makes the node
 * rebuild its flow graph.
 */
package gui.program;

import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.PopupCard;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class PopupNode extends ProgramNode {
	/**
	 * One static join-point description per setter, shared by all instances and assigned once in
	 * ajc$preClinit.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;

	static {
		// Runs at class load so that Factory.makeJP in the setters always receives filled
		// join-point parts.
		ajc$preClinit();
	}

	/**
	 * Limit enforced in setMessage_aroundBody2, which keeps only the first 255 characters of
	 * longer text.
	 */
	public static final int MAX_MESSAGE_LENGTH = 255;

	private MessageDialogType type = MessageDialogType.MESSAGE;
	private String message = "";
	/**
	 * When true, the generated script halts after the popup, and computeNextExecutionNodes reports
	 * no successors.
	 */
	private boolean haltProgram = false;

	@Inject
	protected PopupNode() {
		super();
		nodeTypeName = LanguagePack.getCommandNamesResource().Popup();
	}

	public MessageDialogType getType() {
		return type;
	}

	@ProgramNodeChange
	public void setType(MessageDialogType type) {
		try {
			// The aspect receives the node, the new value and the join point packed in that order,
			// so the undo/redo handling wraps the real assignment in setType_aroundBody0.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, type);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = type;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// rethrow$ lets any Throwable from the advice pass out unchanged, even a checked one
			// that setType does not declare.
			throw rethrow$(undeclared$);
		}
	}

	public String getMessage() {
		return message;
	}

	@ProgramNodeChange
	public void setMessage(String message) {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, message);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = message;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean isHaltProgram() {
		return haltProgram;
	}

	@ProgramNodeChange
	public void setHaltProgram(boolean haltProgram) {
		try {
			// The boolean is boxed because the join-point arguments and the closure array hold
			// objects.
			JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(haltProgram));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = Conversions.booleanObject(haltProgram);
			os[2] = point;
			aspect.aroundAnnotatedMethod(new PopupNode$AjcClosure5(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public boolean isUndefined() {
		// An empty message marks the node undefined; setMessage turns null into "", so a message
		// stored through it is never null.
		if (getMessage().length() == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Class<PopupCard> getCardClass() {
		return PopupCard.class;
	}

	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().Popup();
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter scriptWriter) {
		// The labeled children are written between the node's script begin and end markers, before
		// the popup itself.
		scriptBegin(scriptWriter);
		generateLabeledChildren(scriptWriter);
		// A halting popup is emitted as non-blocking; for example, haltProgram true gives
		// popup(type, message, false) followed by halt().
		boolean isBlocking = !haltProgram;
		scriptWriter.popup(type, message, isBlocking);
		if (haltProgram) {
			scriptWriter.halt();
		}

		scriptEnd(scriptWriter);
		return scriptWriter;
	}


	@Override
	public Set<ProgramNode> computeNextExecutionNodes() {
		// An empty set means no node runs after this one.
		if (isHaltProgram()) {
			// Pop-up halts the program
			return new HashSet<ProgramNode>();
		}

		return super.computeNextExecutionNodes();
	}

	static final void setType_aroundBody0(PopupNode ajc$this, MessageDialogType type, JoinPoint point) {
		// Defense.notNull rejects a null type before the field is touched.
		Defense.notNull(type, "Cannot allow <null> value for Message Type in Popup Node");
		ajc$this.type = type;
	}

	static final void setMessage_aroundBody2(PopupNode ajc$this, String message, JoinPoint point) {
		if (message == null) {
			message = "";
		}
		// For example, a 300-character message is cut to its first 255 characters before the
		// quotes are replaced.
		if (message.length() > MAX_MESSAGE_LENGTH) { // Limit message length
			message = message.substring(0, MAX_MESSAGE_LENGTH);
		}
		// Replace " with '
		message = message.replaceAll("\"", "\'");

		// The text is stored and textHasChanged is called only when the cleaned text differs, so
		// setting He said "hi" twice stores He said 'hi' once and notifies once.
		if (!EqualsUtil.equals(ajc$this.message, message)) {
			ajc$this.message = message;
			ajc$this.textHasChanged();
		}
	}

	static final void setHaltProgram_aroundBody4(PopupNode ajc$this, boolean haltProgram, JoinPoint point) {
		// The flow graph is rebuilt only on a real change, because the flag decides whether this
		// node has successors.
		if (ajc$this.haltProgram != haltProgram) {
			ajc$this.haltProgram = haltProgram;
			ajc$this.updateExecutionFlowGraph();
		}
	}

	private static void ajc$preClinit() {
		// Builds method-execution signatures for the three setters; each one names the setter, its
		// parameter type and name, and a void return.
		Factory factory = new Factory("PopupNode.java", PopupNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setType", "gui.program.PopupNode", "com.ur.swing.dialog.MessageDialogType", "type", "", "void"), 39);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setMessage", "gui.program.PopupNode", "java.lang.String", "message", "", "void"), 49);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setHaltProgram", "gui.program.PopupNode", "boolean", "haltProgram", "", "void"), 74);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
