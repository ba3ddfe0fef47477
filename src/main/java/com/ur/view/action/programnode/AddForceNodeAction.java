package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an FORCE command node.
 */
public class AddForceNodeAction extends AbstractAddNodeAction {

    /**
     * Evaluates to "addForceNode.AddForceNodeAction" and serves as the fixed "InternalName" key,
     * unlike the translated NAME.
     */
    public final static String ADD_FORCE_NODE = "addForceNode" + "." + AddForceNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an force node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource 
     *        resource with command names     
     */
    @Inject
    public AddForceNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        // This help id does not follow the "gui:command_" pattern used by the other insert
        // actions.
        this.putValue("HelpId", "gui:force_mode_overall");
        putValue(Action.NAME, commandNameResource.Force());
        putValue("InternalName", ADD_FORCE_NODE);
    }

    @Override
    public ProgramNode createType() {
        // Returns the node exactly as the factory builds it.
        return factory.createForceNode();
    }

}
