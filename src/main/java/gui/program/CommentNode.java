/*
 * Program node holding free text that it writes into the script as a comment. The text starts
 * empty. setCommentString turns null into an empty string and calls textHasChanged only when the
 * text differs. That change goes through ProgramUndoRedoAspect's around advice. toString feeds
 * both the tree label and the script comment. So an empty comment emits the localized "Comment"
 * command name, and other text is wrapped in single quotes. The node always reports itself as
 * defined.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.CommentCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentNode extends ProgramNode {
	private String commentString = "";
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	@Inject
	CommentNode(){
		nodeTypeName = LanguagePack.getCommandNamesResource().Comment();
	}

	@Override
	public ScriptWriter generateScriptCode(ScriptWriter sw) {
		scriptBegin(sw);
		// The program label is written before the comment text.
		sw.writeProgramLabel(this);
		sw.comment(toString());
		scriptEnd(sw);
		return sw;
	}

	@Override
	public Class<? extends CommandPanel<CommentNode>> getCardClass() {
		return CommentCard.class;
	}

	@Override
	public boolean isUndefined() {
		return false;
	}

	public String getCommentString() {
		return commentString;
	}
	
	@ProgramNodeChange
	public void setCommentString(String commentString) {
		try {
			String s = commentString;
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, s);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = s;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new CommentNode$AjcClosure1(os)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public String toString() {
		// Empty text shows the command name, so the node never appears blank.
		if (commentString.equals("")) {
			return LanguagePack.getCommandNamesResource().Comment();
		} else { 
			return "'" +commentString + "'";
		}
	}

	static final void setCommentString_aroundBody0(CommentNode ajc$this, String commentString, JoinPoint point) {
		// Null is stored as an empty string, so toString's equals call never sees null.
		if (commentString == null) {
			commentString = "";
		}
		// Identical text skips textHasChanged, so setting the same comment again triggers no
		// refresh.
		if (!EqualsUtil.equals(ajc$this.commentString, commentString)) {
			ajc$this.commentString = commentString;
			ajc$this.textHasChanged();
		}
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CommentNode.java", CommentNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setCommentString", "gui.program.CommentNode", "java.lang.String",
				"commentString", "", "void"), 46);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
