package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an POPUP command node.
 */
public class AddPopupNodeAction extends AbstractAddNodeAction {

    /**
     * Evaluates to "addPopupNode.AddPopupNodeAction". Stored under "InternalName", it gives the
     * action a fixed key, unlike NAME, which comes from the translated command names.
     */
    public static final String ADD_POPUP_NODE = "addPopupNode" + "." + AddPopupNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an popup node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddPopupNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_popup");
        putValue(Action.NAME, commandNameResource.Popup());
        putValue("InternalName", ADD_POPUP_NODE);
    }

    @Override
    public ProgramNode createType() {
        // Returns the node exactly as the factory builds it; no children or name are added here.
        return factory.createPopupNode();
    }

}
