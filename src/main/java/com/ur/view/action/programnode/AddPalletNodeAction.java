package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * This action represents the menu item to add an PALLET command node.
 */
public class AddPalletNodeAction extends AbstractAddNodeAction {
    
    /**
     * Evaluates to "addPalletNode.AddPalletNodeAction". Stored under "InternalName", it gives the
     * action a fixed key, unlike NAME, which comes from the translated command names.
     */
    public final static String ADD_PALLET_NODE = "addPalletNode" + "." + AddPalletNodeAction.class.getSimpleName();

    private EntityFactory factory;

    /**
     * Create an pallet node insertion action.
     * 
     * @param editProgramService
     *        program service
     * @param factory
     *        program node factory
     * @param commandNameResource
     *        resource with command names
     */
    @Inject
    public AddPalletNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_pallet");
        putValue(Action.NAME, commandNameResource.Pallet());
        putValue("InternalName", ADD_PALLET_NODE);
    }

    @Override
    public ProgramNode createType() {
        // Returns the node exactly as the factory builds it; no children or name are added here.
        return factory.createPalletNode();
    }

}
