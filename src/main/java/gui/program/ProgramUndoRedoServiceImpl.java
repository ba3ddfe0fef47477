/*
 * Single shared undo/redo history for program nodes.
 */
package gui.program;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.reversible.UndoRedoServiceImpl;
import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

@Singleton
public class ProgramUndoRedoServiceImpl extends UndoRedoServiceImpl<ProgramNode> implements ProgramUndoRedoService {

    public ProgramUndoRedoServiceImpl() {
        // Clearing on each new program keeps undo from reaching into the previous program's edits.
        EventNotificationService.register(this, ProgramEventListener.class, new ProgramEventListener.Template() {
            @Override
            public void onPostNewProgram() {
                ProgramUndoRedoServiceImpl.this.clear();
            }
        });
    }

}
