/*
 * Toolbar action that moves the program node selected at click time up through EditProgramService.
 * It shares its help id with the down action and calls the service directly, with no undo/redo
 * aspect around it.
 */
package com.ur.view.action;

import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class MoveProgramNodeUpAction extends AbstractActionDefinition {
   private EditProgramService editProgramService;

   @Inject
   public MoveProgramNodeUpAction(EditProgramService editProgramService) {
      this.editProgramService = editProgramService;
      this.putValue("SmallIcon", ImageResource.gtkGoUp());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("HelpId", "gui:program_up_down");
   }

   public void actionPerformed(final ActionEvent e) {
      // Selection is fetched fresh for each click.
      this.editProgramService.moveNodeUp(this.editProgramService.getSelected());
   }
}
