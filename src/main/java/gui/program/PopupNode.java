package gui.program;

import com.ur.lang.Defense;
import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.swing.dialog.MessageDialogType;

import gui.commandpanels.PopupCard;
import gui.tools.LanguagePack;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * A popup node shows a message of the chosen dialog type when the program runs. It can also stop
 * the program at that point.
 */
public class PopupNode extends ProgramNode {

	public static final int MAX_MESSAGE_LENGTH = 255;

	private MessageDialogType type = MessageDialogType.MESSAGE;
	private String message = "";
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
		Defense.notNull(type, "Cannot allow <null> value for Message Type in Popup Node");
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	@ProgramNodeChange
	public void setMessage(String message) {
		if (message == null) {
			message = "";
		}
		// The stored message is at most 255 characters and never holds a double quote. Truncation
		// happens first, and swapping " for ' keeps the length the same.
		if (message.length() > MAX_MESSAGE_LENGTH) { // Limit message length
			message = message.substring(0, MAX_MESSAGE_LENGTH);
		}
		// Replace " with '
		message = message.replaceAll("\"", "\'");

		// The comparison uses the normalized text, so setting a"b when a'b is already stored fires
		// no textHasChanged.
		if (!EqualsUtil.equals(this.message, message)) {
			this.message = message;
			textHasChanged();
		}
	}

	public boolean isHaltProgram() {
		return haltProgram;
	}

	@ProgramNodeChange
	public void setHaltProgram(boolean haltProgram) {
		// The execution flow graph is rebuilt only when the flag actually flips.
		if (this.haltProgram != haltProgram) {
			this.haltProgram = haltProgram;
			updateExecutionFlowGraph();
		}
	}

	@Override
	public boolean isUndefined() {
		// A null message is stored as "", so a node set to null also counts as undefined.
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
		scriptBegin(scriptWriter);
		generateLabeledChildren(scriptWriter);
		// A halting popup does not block, and halt is written right after it. A non-halting popup
		// blocks until it is dismissed.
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
		if (isHaltProgram()) {
			// Pop-up halts the program
			return new HashSet<ProgramNode>();
		}

		return super.computeNextExecutionNodes();
	}
}
