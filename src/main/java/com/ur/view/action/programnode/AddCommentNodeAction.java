/*
 * Adds a comment node after the selection. createType returns a new comment node from the entity
 * factory, and the base class inserts it.
 */
package com.ur.view.action.programnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.EntityFactory;
import gui.program.ProgramNode;

import javax.inject.Inject;

public class AddCommentNodeAction extends AbstractAddNodeAction {

    public static final String ADD_COMMENT_NODE = "addCommentNode." + AddCommentNodeAction.class.getSimpleName();
    private EntityFactory factory;

    @Inject
    public AddCommentNodeAction(EditProgramService editProgramService, EntityFactory factory, CommandNamesResource commandNamesResource ) {
        super(editProgramService);
        this.factory = factory;
        putValue("HelpId", "gui:command_comment");
        putValue("Name", commandNamesResource.Comment());
        putValue("InternalName", ADD_COMMENT_NODE);
    }

    /**
     * Called directly, with no aspect routing of its own. It still runs inside the aspect call
     * made by the base actionPerformed.
     */
    @Override
    public ProgramNode createType() {
        ProgramNode commentNode = factory.createCommentNode();
        return commentNode;
    }
}
