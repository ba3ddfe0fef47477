/*
 * Menu action whose createType returns a switch node made by the entity factory's createSwitch.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * Registered under the switch-condition help topic and the localized Switch command name.
 */
public class AddSwitchNodeAction extends AbstractAddNodeAction {
    
    /**
     * Key stored as the action's InternalName, giving "addSwitchNode.AddSwitchNodeAction".
     */
    public static final String ADD_SWITCH_NODE = "addSwitchNode" + "." + AddSwitchNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an switch node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddSwitchNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_switch_condition");
        putValue(Action.NAME, commandNameResource.Switch());
        putValue("InternalName", ADD_SWITCH_NODE);
    }

    @Override
	public ProgramNode createType() {
        // No extra setup is applied; the node from the factory is returned as it is.
        return factory.createSwitch();
    }

}
