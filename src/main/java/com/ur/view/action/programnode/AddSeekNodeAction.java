/*
 * Creates a stack node for the seek command and attaches a fresh pose variable to it as its
 * found-pose variable before returning it.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;
import gui.program.StackNode;

import javax.inject.Inject;
import javax.swing.Action;

public class AddSeekNodeAction extends AbstractAddNodeAction {
    
    public static final String ADD_SEEK_NODE = "addSeekNode" + "." + AddSeekNodeAction.class.getSimpleName();

    private EntityFactory factory;

    @Inject
    public AddSeekNodeAction(EditProgramService editProgramService,
            EntityFactory factory, CommandNamesResource commandNameResource) {
        super(editProgramService);
        this.factory = factory;
        this.putValue("HelpId", "gui:command_seek");
        putValue(Action.NAME, commandNameResource.Seek());
        putValue("InternalName", ADD_SEEK_NODE);
    }
    
    @Override
	public ProgramNode createType() {
        // The pose variable is set here, so the node that createType hands back already has a
        // place to hold the found pose.
        StackNode result = factory.createStackNode();
        result.setFoundPoseVariable(factory.createPoseVariable());
        return result;
    }

}
