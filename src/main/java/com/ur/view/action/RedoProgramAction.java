/*
 * Toolbar action that redoes the last undone program change and selects the node it affected. Its
 * enabled state follows undoRedoService.canRedo(), refreshed by an undo/redo listener and by a
 * program event listener, so it stays disabled until one of them fires. actionPerformed locks on
 * the service, checks canRedo again and only then redoes, so a click on a stale enabled button
 * just logs that it was ignored.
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

public class RedoProgramAction extends AbstractActionDefinition {
   private final ProgramUndoRedoService undoRedoService;
   private boolean isWorking = false;

   @Inject
   RedoProgramAction(ProgramUndoRedoService undoRedoService, EventManager eventManager) {
      this.undoRedoService = undoRedoService;
      this.putValue("SmallIcon", ImageResource.redoIcon());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("HelpId", "gui:program_undo_redo");
      this.setEnabled(false);
      // Any undo or redo on the service re-reads canRedo, keeping the button in step with the redo
      // stack.
      undoRedoService.addListener(new UndoRedoListener<ProgramNode>() {
         public void perform(ReversibleAction action, Reversible<ProgramNode> reversible) {
            RedoProgramAction.this.setEnabled(undoRedoService.canRedo());
         }
      });
      // Registered through addWeakListener with this action as owner; the two-argument callback
      // ignores the root node and delegates, so every program event re-reads canRedo.
      eventManager.addWeakListener(this, ProgramEventListener.class, new ProgramEventListener() {
         public void handleProgramEvent(ProgramEventType evt) {
            RedoProgramAction.this.setEnabled(undoRedoService.canRedo());
         }

         public void handleProgramEvent(ProgramEventType evt, IProgramRootNode programRootNode) {
            this.handleProgramEvent(evt);
         }
      });
   }

   public void actionPerformed(ActionEvent e) {
      ProgramNode node;
      // Holding the service's monitor makes the check and the redo one step against other code
      // that locks on the same service.
      synchronized(this.undoRedoService) {
         if (!this.isWorking && this.undoRedoService.canRedo()) {
            Reversible<ProgramNode> r = this.undoRedoService.redo();
            // The redone change's target node decides what gets selected.
            node = r.getTarget();
            this.selectSuitableNode(node);
         } else {
            Log.info("Redo Request: ignored");
         }
      }

   }

   /**
    * A node with a parent is selected directly; a parentless ProgramRootNode selects its main
    * program instead; any other parentless node leaves the selection unchanged.
    */
   private void selectSuitableNode(ProgramNode targetNode) {
      if (targetNode.getParent() != null) {
         targetNode.setSelected();
      } else if (targetNode instanceof ProgramRootNode) {
         ((ProgramRootNode)targetNode).getMainProgram().setSelected();
      }

   }
}
