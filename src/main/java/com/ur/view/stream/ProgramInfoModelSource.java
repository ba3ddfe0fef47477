/*
 * Publishes ProgramInfo snapshots read from DashBoard. An initial snapshot is built at
 * construction, and a fresh one follows each new-program or program-save event delivered through
 * the EventManager.
 */
package com.ur.view.stream;

import com.ur.monitor.ModelSource;
import com.ur.monitor.Source;
import com.ur.monitor.model.ProgramInfo;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;

import gui.polyscope.DashBoard;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@Source(ProgramInfo.class)
class ProgramInfoModelSource extends ModelSource<ProgramInfo> {
  @Inject
  @SuppressWarnings("unused")
  public ProgramInfoModelSource(final EventManager eventManager) {
    super(makeNewProgramInfo());

    eventManager.addStrongListener(
      ProgramEventListener.class,
      new ProgramEventListener.Template() {
        @Override
        public void onPostNewProgram() {
          // A new ProgramInfo is built for each event rather than changing the previous one, so
          // subscribers get a separate object each time.
          broadcaster.next(makeNewProgramInfo());
        }

        @Override
        public void onPostProgramSave() {
          broadcaster.next(makeNewProgramInfo());
        }
      });
  }

  /**
   * Name and state are read from DashBoard at call time, so each snapshot shows whatever DashBoard
   * holds when the event fires.
   */
  private static ProgramInfo makeNewProgramInfo() {
    return new ProgramInfo(DashBoard.getProgramNameOrEmpty(), DashBoard.getProgramState());
  }
}
