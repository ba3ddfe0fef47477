/*
 * Inserts a node after the current selection: a subprogram node when the selection is top-level,
 * otherwise a call to a subprogram. This class extends AbstractActionDefinition instead of
 * AbstractAddNodeAction and does the insertion itself through EditProgramService. Its createType
 * always produces a plain subprogram node for callers that use it as a GenericFactory.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.domain.program.services.GenericFactory;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

public class AddSubProgramNodeAction
extends AbstractActionDefinition
implements GenericFactory<ProgramNode> {
    
    public static final String ADD_SUB_PROG_NODE = "addSubProgNode" + "." + AddSubProgramNodeAction.class.getSimpleName();

    private EntityFactory factory;

    private EditProgramService service;

    @Inject
    public AddSubProgramNodeAction(EditProgramService service, EntityFactory entityFactory,
            CommandNamesResource commandNamesResource) {
        this.service = service;
        this.factory = entityFactory;
        // Marks this entry with the sub-section header function.
        this.putValue("Function", ActionDefinition.Function.SUB_SECTION_HEADER);
        putValue(Action.NAME, commandNamesResource.SubProg());
        putValue("HelpId", "gui:command_subprog");
        this.putValue("InternalName", ADD_SUB_PROG_NODE);
    }
    
    @Override
    public void actionPerformed(ActionEvent ev) {
        ProgramNode selected = this.service.getSelected();
        ProgramNode toAdd;
        // The choice depends on the sort of the selection: a TOP_LEVEL selection gets a new
        // subprogram, and any other sort gets a call node.
        if (selected.isOfSort(ProgramNode.ProgramNodeSort.TOP_LEVEL)) {
            toAdd = this.factory.createSubProgramNode();
        } else {
            toAdd = this.factory.createCallSubProgramNode();
        }
        // The new node goes after the selected node, not inside it.
        this.service.insertNodeAfter(toAdd, this.service.getSelected());
    }

    @Override
    public ProgramNode createType() {
        return this.factory.createSubProgramNode();
    }
}
