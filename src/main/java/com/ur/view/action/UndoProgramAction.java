/*
 * A toolbar undo for the program tree. It starts disabled and recomputes its enabled state from
 * canUndo whenever the undo service reports an undo or redo, or a program event arrives. Firing it
 * undoes one step while holding a lock on the service. It then selects the node the undone change
 * targeted, falling back to the main program when that target is a parentless root.
 */
package com.ur.view.action;

import com.ur.polyscope.viewfacade.program.IProgramRootNode;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.polyscope.viewfacade.program.ProgramEventType;
import com.ur.resources.ImageResource;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;

import gui.program.ProgramNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

public class UndoProgramAction extends AbstractActionDefinition {

    private final ProgramUndoRedoService undoRedoService;
    /**
     * Re-entry guard; it is read and written only inside the block synchronized on the service.
     */
    private boolean isWorking = false;
    public static final String UNDO_PROGRAM_ACTION = "undoAction." + UndoProgramAction.class.getSimpleName();

    @Inject
    public UndoProgramAction(ProgramUndoRedoService undoRedoService, EventManager eventManager) {
        this.undoRedoService = undoRedoService;
        putValue("SmallIcon", ImageResource.undoIcon());
        putValue("InternalName", UNDO_PROGRAM_ACTION);
        putValue("Function", ActionDefinition.Function.TOOLBAR);
        putValue("HelpId", "gui:program_undo_redo");
        // Stays disabled until one of the listeners below finds canUndo true.
        this.setEnabled(false);
        undoRedoService.addListener(new UndoRedoListener<ProgramNode>() {
            @Override
            public void perform(ReversibleAction action, Reversible<ProgramNode> undoRecord) {
                UndoProgramAction.this.setEnabled(undoRedoService.canUndo());
            }
        });
        // Every program event type triggers the same refresh. The interface callback drops the
        // root node and delegates to the one-argument overload.
        eventManager.addWeakListener(this, ProgramEventListener.class, new ProgramEventListener() {
            @Override
            public void handleProgramEvent(ProgramEventType event, IProgramRootNode programRootNode) {
                handleProgramEvent(event);
            }
            public void handleProgramEvent(ProgramEventType event) {
                UndoProgramAction.this.setEnabled(undoRedoService.canUndo());
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Locks on the service object itself, so any other code synchronizing on it is serialized
        // with this undo.
        synchronized (undoRedoService) {
            // canUndo is checked again inside the lock, independent of the button's enabled state.
            // A request failing either check is logged and dropped.
            if (isWorking || !undoRedoService.canUndo()) {
                Log.info("Undo Request: ignored");
                return;
            }
            isWorking = true;
            Reversible<ProgramNode> r = undoRedoService.undo();
            ProgramNode node = r.getTarget();
            selectSuitableNode(node);
            isWorking = false;
        }
    }

    /**
     * A node with a parent is selected directly. A parentless ProgramRootNode passes selection to
     * its main program. Any other parentless node leaves the selection as it was.
     */
    private void selectSuitableNode(ProgramNode targetNode) {
        if (targetNode.getParent() != null) {
            targetNode.setSelected();
        } else if (targetNode instanceof ProgramRootNode) {
            ((ProgramRootNode) targetNode).getMainProgram().setSelected();
        }
    }

}
