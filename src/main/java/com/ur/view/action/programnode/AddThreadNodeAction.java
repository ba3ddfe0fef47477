package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an THREAD command node.
 */
public class AddThreadNodeAction extends AbstractAddNodeAction {

    /**
     * Evaluates to "addThreadNode.AddThreadNodeAction". Stored under "InternalName", it gives the
     * action a fixed key, unlike NAME, which comes from the translated command names.
     */
    public static final String ADD_THREAD_NODE = "addThreadNode" + "." + AddThreadNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an thread node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddThreadNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_thread");
        putValue(Action.NAME, commandNameResource.Thread());
        putValue("InternalName", ADD_THREAD_NODE);
    }

    @Override
    public ProgramNode createType() {
        // Returns the node exactly as the factory builds it; no children or name are added here.
        return factory.createThreadNode();
    }

}
