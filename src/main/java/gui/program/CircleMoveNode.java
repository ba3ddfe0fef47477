/*
 * Program node for a circular move whose only own state is an orientation mode, FIXED by default.
 * It is built with the default branch node type, so it can hold child nodes. setOrientationMode
 * runs through ProgramUndoRedoAspect's around advice. The body, setOrientationMode_aroundBody0,
 * assigns the mode with no equality check and no notification. The node does not override
 * generateScriptCode. toString returns only the localized command name, and the editing card is
 * CircleMoveCard.
 */
package gui.program;

import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CommandPanel;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CircleMoveNode extends ProgramNode {
	public static enum OrientationMode {
		FIXED, 
		UNCONSTRAINED
	}

	private OrientationMode orientationMode = OrientationMode.FIXED;
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	@Inject
	public CircleMoveNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
	}

	public OrientationMode getOrientationMode() {
		return orientationMode;
	}
	
	@ProgramNodeChange
	public void setOrientationMode(OrientationMode orientationMode) {
		try {
			OrientationMode mode = orientationMode;
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, mode);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[3];
			os[0] = this;
			os[1] = mode;
			os[2] = point;
			aspect.aroundAnnotatedMethod(new CircleMoveNode$AjcClosure1(os)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// Rethrows the caught Throwable unchanged, checked ones included, as in the other
			// nodes.
			throw rethrow$(undeclared$);
		}
	}

	@Override
	public String toString() {
		return LanguagePack.getCommandNamesResource().CircleMove();
	}
	
	@Override
	public Class<? extends CommandPanel<CircleMoveNode>> getCardClass() {
		return CircleMoveCard.class;
	}

	static final void setOrientationMode_aroundBody0(CircleMoveNode ajc$this, OrientationMode orientationMode,
			JoinPoint point) {
		ajc$this.orientationMode = orientationMode;
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("CircleMoveNode.java", CircleMoveNode.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setOrientationMode", "gui.program.CircleMoveNode",
				"gui.program.CircleMoveNode$OrientationMode", "orientationMode", "", "void"), 29);
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
