/*
 * Toolbar action that moves the program node selected at click time down through
 * EditProgramService. It shares its help id with the up action and, unlike copy, cut, paste and
 * delete, does not go through the undo/redo aspect.
 */
package com.ur.view.action;

import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class MoveProgramNodeDownAction extends AbstractActionDefinition {
   private EditProgramService editProgramService;

   @Inject
   public MoveProgramNodeDownAction(EditProgramService editProgramService) {
      this.editProgramService = editProgramService;
      this.putValue("SmallIcon", ImageResource.gtkGoDown());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("HelpId", "gui:program_up_down");
   }

   public void actionPerformed(final ActionEvent e) {
      // Selection is read on each click, not kept from construction.
      this.editProgramService.moveNodeDown(this.editProgramService.getSelected());
   }
}
