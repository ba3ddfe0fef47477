/*
 * Creates a single waypoint node, named through the naming service starting from the default
 * waypoint name. createType routes the work through ProgramUndoRedoAspect.aroundAnnotatedMethod
 * with a closure that holds this action and a join point. The closure ends in
 * createType_aroundBody0, which builds and names the node. The static initializer calls
 * ajc$preClinit so the join-point part is ready before createType is first used.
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
 * This action represents the menu item to add a waypoint command node.
 * It also generates a unique waypoint name.
 */
public class AddWaypointNodeAction extends AbstractAddNodeAction {
    /**
     * Join-point description for createType, built once when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }
    
    /**
     * Gives "addWaypointNode.AddWaypointNodeAction", which is stored as the InternalName.
     */
    public final static String ADD_WAYPOINT_NODE = "addWaypointNode" + "." + AddWaypointNodeAction.class.getSimpleName();

    /**
     * Source of the unique name given to each created waypoint.
     */
    private final NamingService namingService;

    private EntityFactory factory;

    /**
     * Create a waypoint node insertion action.
     * 
     * @param namingService
     *        naming service
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddWaypointNodeAction(NamingService namingService,
            EditProgramService editProgramService, EntityFactory factory,
            CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.namingService = namingService;
        this.factory = factory;
        this.putValue("HelpId", "gui:command_waypoint");
        putValue(Action.NAME, commandNameResource.Waypoint());
        putValue("InternalName", ADD_WAYPOINT_NODE);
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
            // The closure array holds this action first and the join point second; the aspect
            // returns the waypoint as an Object, hence the cast.
            return (ProgramNode) aspect.aroundAnnotatedMethod(new AddWaypointNodeAction$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }


    static final ProgramNode createType_aroundBody0(AddWaypointNodeAction ajc$this, JoinPoint point) {
        WaypointNode waypointNode = ajc$this.factory.createWaypointNode();
        // Naming happens before the return, so the caller receives a node that already has its
        // name; unlike the move action, the waypoint is returned on its own rather than inside a
        // move node.
        waypointNode.setName(ajc$this.namingService.makeUniqueName(
                WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return waypointNode;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddWaypointNodeAction.java", AddWaypointNodeAction.class);
        // Records the createType signature, with no parameters and a ProgramNode return, as a
        // method-execution join point.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "createType", "com.ur.view.action.programnode.AddWaypointNodeAction", "", "", "", "gui.program.ProgramNode"), 57);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Casting to the type parameter lets a checked Throwable be thrown without a throws
        // clause; nothing is returned.
        throw (T) thrown;
    }
}
