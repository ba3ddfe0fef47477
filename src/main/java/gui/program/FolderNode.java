/*
 * Models a named folder in the program tree: a top-level branch node that can be kept from
 * expanding in the tree view. setName and setKeepHidden each pack the node, the argument and a
 * join point into a three-slot array. They hand that array to the undo-redo aspect, whose closure
 * calls the matching static Impl method that makes the change. The join point descriptions are
 * built once in the static initializer.
 */
package gui.program;

import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.commandpanels.CommandPanel;
import gui.commandpanels.FolderCard;
import gui.tools.LanguagePack;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Folder node.
 * 
 */
public class FolderNode extends ProgramNode implements Cloneable, HideableNode
{
    private static final long serialVersionUID = 22218L;

	private static JoinPoint.StaticPart setNameStaticPart;
	private static JoinPoint.StaticPart setKeepHiddenStaticPart;

	static {
		// Must run before setName or setKeepHidden, because both read the static parts it fills.
		initJoinPoints();
	}

	@Inject
	FolderNode() {
		super(ProgramNodeTypeImpl.createDefaultBranchNodeType());
		nodeTypeName = LanguagePack.getCommandNamesResource().Folder();
	}

	@Override
	public boolean isOfSort(ProgramNodeSort sort)
	{
		if (sort == ProgramNodeSort.TOP_LEVEL)
			return true;
		return false;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@ProgramNodeChange
	public void setName(String name) {
		try {
			JoinPoint joinPoint = Factory.makeJP(setNameStaticPart, this, this, name);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = name;
			state[2] = joinPoint;
			aspect.aroundAnnotatedMethod(new FolderNode$NameClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	
	@Override
	public boolean getKeepHidden() {
		return keepHidden;
	}
	
	@Override
	@ProgramNodeChange
	public void setKeepHidden(boolean keepHidden) {
		try {
			// The boolean is boxed for both the join point and the state array, and
			// FolderNode$KeepHiddenClosure unboxes it again.
			JoinPoint joinPoint = Factory.makeJP(setKeepHiddenStaticPart, this, this,
					Conversions.booleanObject(keepHidden));
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = Conversions.booleanObject(keepHidden);
			state[2] = joinPoint;
			aspect.aroundAnnotatedMethod(new FolderNode$KeepHiddenClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

    @Override
	public Class<? extends CommandPanel<FolderNode>> getCardClass() {
		return FolderCard.class;
	}

    @Override
	public FolderNode clone() {
		// The result of super.clone is used as is; name and keepHidden need no deeper copy, since
		// one is an immutable String and the other a boolean.
		return (FolderNode)super.clone();
	}
	
	@Override
	public String toString() {
		// An empty name, which setNameImpl stores in place of null, shows the localized folder
		// name instead.
		if (name.equals("")) {
			return LanguagePack.getCommandNamesResource().Folder();
		}
		return name;
	}
	
	@Override
	public boolean isTreeExpandable() {
		if (keepHidden == true) {
			return false;
		}
		return true;
	}
	
	private String name = LanguagePack.getCommandNamesResource().Folder();
	private boolean keepHidden = false;
	
	static final void setNameImpl(FolderNode n, String name, JoinPoint joinPoint) {
        // Null becomes the empty string, so toString's name.equals never gets null from this
        // setter.
        if (name == null) {
            name = "";
        }
        
        // Only a real change updates the name and calls textHasChanged, so setting the same name
        // again does nothing.
        if (!EqualsUtil.equals(n.name, name)) {
			n.name = name;
			n.textHasChanged();
		}
	}
	
	static final void setKeepHiddenImpl(FolderNode n, boolean keepHidden, JoinPoint joinPoint) {
		// Unlike setNameImpl, this does not call textHasChanged.
		if (keepHidden != n.keepHidden) {
			n.keepHidden = keepHidden;
		}
	}
	
	private static void initJoinPoints() {
		Factory factory = new Factory("FolderNode.java", FolderNode.class);
		setNameStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setName", "gui.program.FolderNode", "java.lang.String", "name", "", "void"),
				38);
		setKeepHiddenStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "setKeepHidden", "gui.program.FolderNode", "boolean", "keepHidden", "",
				"void"), 55);
	}
	
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
