package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an ACTION command node.
 */
public class AddSetNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addSetNode.AddSetNodeAction", the fixed "InternalName" key.
     */
    public static final String ADD_SET_NODE = "addSetNode" + "." + AddSetNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an set node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddSetNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        // The label comes from Action() and the help id is "gui:command_action", while the
        // internal name keeps the set-node key.
        this.putValue("HelpId", "gui:command_action");
        putValue(Action.NAME, commandNameResource.Action());
        putValue("InternalName", ADD_SET_NODE);
    }

    @Override
	public ProgramNode createType() {
        // Returns the node exactly as the factory builds it.
        return factory.createSetNode();
    }

}
