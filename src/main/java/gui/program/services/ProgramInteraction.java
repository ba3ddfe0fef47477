package gui.program.services;

import com.ur.monitor.model.ProgramInfo;

/**
 * An interface to interact with the current program.
 * 
 */
public interface ProgramInteraction {

   /**
    * Is the program saved?
    * 
    * @return {@code true} if the program is saved; {@code false} otherwise.
    */
   boolean isProgramSaved();

   /**
    * Returns the name of the current program.
    * 
    * @return name of the program
    */
   String getName();

   /**
    * Get the user program state of the controller.
    * 
    * @return the user program state
    */
   ProgramInfo.ProgramState getUserProgramState();

}
