package gui.program.services;

import com.ur.monitor.model.ProgramInfo;

import gui.polyscope.DashBoard;

/**
 * Interface for getting the current program run state and controlling the
 * program run state (to an extent). Starting a program is not covered.
 * 
 * 
 */
public interface ProgramStateService {
   boolean isPlaying();

   boolean isStopped();

   boolean isPaused();

   void pause();
   
   void stop();

   /**
    * Wrapper for the old code to get the program state.
    * 
    */
   public static class DashboardWrapper implements ProgramStateService {

      /**
       * Each check compares DashBoard.getProgramState() to a single state, so at most one of
       * isPlaying, isStopped and isPaused is true. Any other state leaves all three false.
       */
      @Override
      public boolean isPlaying() {
         if (DashBoard.getProgramState() == ProgramInfo.ProgramState.PLAYING) {
            return true;
         }
         return false;
      }

      @Override
      public boolean isStopped() {
         if (DashBoard.getProgramState() == ProgramInfo.ProgramState.STOPPED) {
            return true;
         }
         return false;
      }

      @Override
      public boolean isPaused() {
         if (DashBoard.getProgramState() == ProgramInfo.ProgramState.PAUSED) {
            return true;
         }
         return false;
      }

      @Override
      public void pause() {
         // Pause and stop are delegated to DashBoard. Nothing in this service starts a program.
         DashBoard.pauseProgram();
      }

      @Override
      public void stop() {
         DashBoard.stopProgram();
      }
   }
}
