/*
 * A toolbar action that suppresses the program node currently selected in the edit service. If
 * that node reports it cannot be suppressed, an error dialog is shown instead.
 */
package com.ur.view.action;

import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.view.domain.program.services.EditProgramService;

import gui.program.ProgramNode;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class SuppressNodeAction extends AbstractActionDefinition {
    
    private final EditProgramService editProgramService;
    private final DialogCreator dialogCreator;

    @Inject
    public SuppressNodeAction(EditProgramService editProgramService,
            DialogCreator dialogCreator) {
        this.editProgramService = editProgramService;
        this.dialogCreator = dialogCreator;
        putValue("SmallIcon", ImageResource.suppress());
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_suppress");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The selection is read at click time and passed on unchanged.
        suppressNode(editProgramService.getSelected());
    }

    /**
     * Public, and works on any node handed in, not only the selection. The node's own
     * isSuppressible decides between the two branches: suppressing through the edit service, or
     * showing an error whose title and text come from the language pack, with null as the second
     * dialog argument.
     */
    public void suppressNode(ProgramNode currentNode) {
        if (currentNode.isSuppressible()) {
            editProgramService.suppressNode(currentNode);
        } else {
            dialogCreator.showErrorDialog(
                    new ErrorMessage(LanguagePack.getTextResource().Suppress(),
                            LanguagePack.getTextResource().CannotSuppressNode()), null);
        }
    }
}
