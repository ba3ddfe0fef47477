package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an WAIT command node.
 */
public class AddWaitNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addWaitNode.AddWaitNodeAction". Stored under "InternalName", it gives the
     * action a fixed key, unlike NAME, which comes from the translated command names.
     */
    public final static String ADD_WAIT_NODE = "addWaitNode" + "." + AddWaitNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an wait node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddWaitNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_wait");
        putValue(Action.NAME, commandNameResource.Wait());
        putValue("InternalName", ADD_WAIT_NODE);
    }

    @Override
    public ProgramNode createType() {
        // Returns the node exactly as the factory builds it; no children or name are added here.
        return factory.createWaitNode();
    }

}
