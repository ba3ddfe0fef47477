package com.ur.view.action.programnode;

import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.module.ProgramModule;

import gui.program.ContributableProgramNode;
import gui.program.EntityFactory;
import gui.program.IgnoreProgramChanges;
import gui.program.ProgramNode;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * An action linked to a program node, used to transparently load contributions
 * into the context menu.
 */
public class AddContributedProgramNodeAction extends AbstractAddNodeAction {

    /**
     * Supplies both the menu title and the node built on each createType call.
     */
    private ProgramModule.ContributableProgramNodeFactory factory;

    private final EntityFactory entityFactory;

    /**
     * Create an action that inserts a contributed program node.
     * 
     * @param factory
     *            factory of the contributed node
     * @param editProgramService
     *            editing service
     * @param entityFactory
     *            program node factory
     */
    @Inject
    public AddContributedProgramNodeAction(ProgramModule.ContributableProgramNodeFactory factory, EditProgramService editProgramService,
            EntityFactory entityFactory) {
        super(editProgramService);
        this.factory = factory;
        this.entityFactory = entityFactory;
        // The menu label is the contribution's own title, read once here, so a later title change
        // in the factory is not shown.
        this.putValue(Action.NAME, factory.getTitle());
    }

    @Override
    @IgnoreProgramChanges
    public ProgramNode createType() {
        ContributableProgramNode programNode = this.factory.createNode();
        // A null result from the factory is passed straight back to the caller. A placeholder
        // child is added only to nodes whose type allows children and that came back with none.
        if (programNode != null && programNode.getNodeType().isChildrenAllowed()) {
            if (hasNoChildren(programNode)) {
                // add a placeholder node if it does not contain any child
                programNode.add(entityFactory.createPlaceholderNode());
            }
        }
        return programNode;
    }

    private boolean hasNoChildren(ProgramNode programNode) {
        return !programNode.children().hasMoreElements();
    }

}
