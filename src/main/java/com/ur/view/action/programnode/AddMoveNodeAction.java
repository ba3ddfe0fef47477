/*
 * Creates a move node holding one new waypoint, named by the naming service from the default
 * waypoint name. createType wraps its body in a closure run through
 * ProgramUndoRedoAspect.aroundAnnotatedMethod, and createType_aroundBody0 does the real work.
 * ajc$preClinit runs in the static initializer, so the join-point part exists before the first
 * call.
 */
package com.ur.view.action.programnode;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;
import gui.program.WaypointNode;

import javax.inject.Inject;
import javax.swing.Action;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This action represents the menu item to add a move node.
 * It also generates a unique waypoint name.
 */
public class AddMoveNodeAction extends AbstractAddNodeAction {
	/**
	 * Describes the execution of createType; it is set once by ajc$preClinit.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}
    
    /**
     * Internal name key: the simple class name appended after "addMoveNode.", giving
     * "addMoveNode.AddMoveNodeAction".
     */
    public final static String ADD_MOVE_NODE = "addMoveNode" + "." + AddMoveNodeAction.class.getSimpleName();

    private final NamingService namingService;

    private EntityFactory factory;

    /**
     * Create a move node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param namingService
     *        naming service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddMoveNodeAction(EditProgramService editProgramService,
            NamingService namingService, EntityFactory factory,
            CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.namingService = namingService;
        this.factory = factory;
        this.putValue("HelpId", "gui:command_move");
        putValue(Action.NAME, commandNameResource.Move());
        putValue("InternalName", ADD_MOVE_NODE);
    }

	@Override
	@IgnoreProgramChanges
	public ProgramNode createType() {
		try {
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
			ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// The value the aspect returns is the move node built in createType_aroundBody0.
			return (ProgramNode) aspect.aroundAnnotatedMethod(new AddMoveNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared$) {
			// Passes any Throwable on unchanged, as an unchecked exception.
			throw rethrow$(undeclared$);
		}
	}


	static final ProgramNode createType_aroundBody0(AddMoveNodeAction ajc$this, JoinPoint point) {
		// The waypoint is named before the move node is built around it, so it already carries its
		// name when it is passed to createMoveNode.
		WaypointNode waypointNode = ajc$this.factory.createWaypointNode();
		// Asks the naming service for a name based on WaypointNode.DEFAULT_NAME, made unique for
		// the WaypointNode class.
		waypointNode.setName(ajc$this.namingService.makeUniqueName(
				WaypointNode.class, WaypointNode.DEFAULT_NAME));
		return ajc$this.factory.createMoveNode(waypointNode);
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("AddMoveNodeAction.java", AddMoveNodeAction.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "createType", "com.ur.view.action.programnode.AddMoveNodeAction", "", "", "", "gui.program.ProgramNode"), 57);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// Casting to T lets a checked Throwable escape unchecked; no value is ever returned.
		throw (T) thrown;
	}
}
