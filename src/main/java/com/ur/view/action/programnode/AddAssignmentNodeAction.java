package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;

import javax.inject.Inject;

/**
 * Adds an assignment node, already holding a new variable, after the selection.
 */
public class AddAssignmentNodeAction extends AbstractAddNodeAction {

    public static final String ADD_ASSIGNMENT_NODE = "addAssignmentNode." + AddAssignmentNodeAction.class.getSimpleName();
    private EntityFactory factory;

    @Inject
    public AddAssignmentNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource) {
        super(editProgramService);
        this.factory = factory;
        putValue("HelpId", "gui:command_assignment");
        putValue("Name", commandNamesResource.Assignment());
        putValue("InternalName", ADD_ASSIGNMENT_NODE);
    }

    @IgnoreProgramChanges
    @Override
    public ProgramNode createType() {
        // The variable is set without a change notification. The node is not in the program yet;
        // the base action inserts it.
        AssignmentNode result = factory.createAssignmentNode();
        result.setVariableWithoutChangeNotification(factory.createVariable());
        return result;
    }
}
