package com.ur.view.action.programnode;

import com.ur.domain.services.NamingService;
import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;
import gui.program.WaypointNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add a waypoint command node.
 * It also generates a unique waypoint name.
 */
public class AddWaypointNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addWaypointNode.AddWaypointNodeAction", the fixed "InternalName" key,
     * independent of the translated NAME.
     */
    public final static String ADD_WAYPOINT_NODE = "addWaypointNode" + "." + AddWaypointNodeAction.class.getSimpleName();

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
        WaypointNode waypointNode = this.factory.createWaypointNode();
        // Each call asks NamingService for a name based on WaypointNode.DEFAULT_NAME and keyed by
        // the WaypointNode class, so the name is not fixed. The bare waypoint is returned with no
        // move node around it, unlike AddMoveNodeAction.
        waypointNode.setName(this.namingService.makeUniqueName(
                WaypointNode.class, WaypointNode.DEFAULT_NAME));
        return waypointNode;
    }

}
