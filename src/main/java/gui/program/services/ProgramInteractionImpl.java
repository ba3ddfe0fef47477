package gui.program.services;

import com.ur.monitor.model.ProgramInfo;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;

import javax.inject.Inject;

/**
 * This is a service to get some information about the current program.
 * 
 */
class ProgramInteractionImpl implements ProgramInteraction {

   private SaveProgramService saveProgramService;

   /**
    * Constructor. Should be called by dependency injection only.
    * 
    * @param saveProgramService the service tracking unsaved program changes
    */
   @Inject
   ProgramInteractionImpl(SaveProgramService saveProgramService) {
      this.saveProgramService = saveProgramService;
   }

   @Override
   public boolean isProgramSaved() {
      // The program counts as saved exactly when the save service reports no pending changes.
      return !saveProgramService.hasChanges();
   }

   @Override
   public String getName() {
      // Returns null when no program is loaded.
      if (DashBoard.getProgram() == null) {
         return null;
      }
      // if the program has been saved, we add ".urp" to the name, otherwise we
      // just use the name.
      if (DashBoard.getProgram().hasBeenSaved()) {
         // For example, a saved program named "pick" is reported as "pick.urp", while an unsaved
         // one stays "pick".
         return DashBoard.getProgram().getName() + ".urp";
      }
      return DashBoard.getProgram().getName();
   }

   @Override
   public ProgramInfo.ProgramState getUserProgramState() {
      return DashBoard.getUserProgramState();
   }

}
