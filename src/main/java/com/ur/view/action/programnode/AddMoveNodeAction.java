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
 * This action represents the menu item to add a move node.
 * It also generates a unique waypoint name.
 */
public class AddMoveNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addMoveNode.AddMoveNodeAction", the fixed "InternalName" key, independent of
     * the translated NAME.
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
		WaypointNode waypointNode = this.factory.createWaypointNode();
		// The waypoint is named before it is wrapped, so the move node is built around an already
		// named waypoint. The name starts from WaypointNode.DEFAULT_NAME and is made unique by
		// NamingService for the WaypointNode class.
		waypointNode.setName(this.namingService.makeUniqueName(
				WaypointNode.class, WaypointNode.DEFAULT_NAME));
		return this.factory.createMoveNode(waypointNode);
	}

}
