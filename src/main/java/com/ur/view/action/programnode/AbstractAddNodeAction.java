package com.ur.view.action.programnode;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.domain.program.services.GenericFactory;

import gui.program.ProgramNode;

import java.awt.event.ActionEvent;

/**
 * Base for actions that insert a newly created node right after the current selection; subclasses
 * supply the node through createType().
 */
public abstract class AbstractAddNodeAction extends AbstractActionDefinition implements GenericFactory<ProgramNode> {

    private EditProgramService editProgramService;

    protected AbstractAddNodeAction(EditProgramService editProgramService) {
        this.editProgramService = editProgramService;
        putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
    }

    @Override
    @CompoundProgramChange
    public void actionPerformed(ActionEvent e) {
        ProgramNode nodeToAdd = createType();
        // A null from createType() cancels the insert without any message.
        if (nodeToAdd != null) {
            editProgramService.insertNodeAfter(nodeToAdd, editProgramService.getSelected());
        }
    }

    @Override
    public abstract ProgramNode createType();
}
