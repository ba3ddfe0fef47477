package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an LOOP command node.
 */
public class AddLoopNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addLoopNode.AddLoopNodeAction". Stored under "InternalName", it gives the
     * action a fixed key, unlike NAME, which comes from the translated command names.
     */
    public static final String ADD_LOOP_NODE = "addLoopNode" + "." + AddLoopNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an loop node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddLoopNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_loop");
        putValue(Action.NAME, commandNameResource.Loop());
        putValue("InternalName", ADD_LOOP_NODE);
    }

    @Override
	public ProgramNode createType() {
        // Returns the node exactly as the factory builds it; no children or name are added here.
        return factory.createLoopNode();
    }

}
