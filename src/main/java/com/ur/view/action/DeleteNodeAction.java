/*
 * Toolbar action that deletes a program node and returns what EditProgramService.deleteNode gives
 * back. actionPerformed only resolves the current selection; execute is the step marked
 * CompoundProgramChange and routed through ProgramUndoRedoAspect, so a caller deleting a specific
 * node takes the same undo/redo path. Unlike copy, cut and paste, it sets an InternalName and does
 * not call setEnabled.
 */
package com.ur.view.action;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import gui.program.ProgramNode;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeleteNodeAction extends AbstractActionDefinition {
   /**
    * Blank final assigned in the static block as "deleteNode." plus the simple class name, giving
    * "deleteNode.DeleteNodeAction".
    */
   public static final String DELETE_NODE;
   private final EditProgramService editProgramService;
   private static JoinPoint.StaticPart ajc$tjp_0;

   @Inject
   public DeleteNodeAction(EditProgramService editProgramService) {
      this.editProgramService = editProgramService;
      this.putValue("SmallIcon", ImageResource.delete());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("InternalName", DELETE_NODE);
      this.putValue("HelpId", "gui:program_delete");
   }

   public void actionPerformed(final ActionEvent e) {
      // Passes the selection as read at click time.
      this.execute(this.editProgramService.getSelected());
   }

   @CompoundProgramChange
   public Collection<ProgramNode> execute(final ProgramNode nodeToDelete) {
      try {
         // Runs the body through the undo/redo aspect
         ProgramNode node = nodeToDelete;
         // The join point records this action and the node as the call's argument.
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, node);
         ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         // Slot order action, node, join point must match the indexes DeleteNodeAction$AjcClosure1
         // reads back.
         os[1] = node;
         os[2] = point;
         // The advice returns Object, so its result is cast back to the deleted-node collection.
         return (Collection) aspect.aroundAnnotatedMethod(new DeleteNodeAction$AjcClosure1(os)
               .linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         // Throwables from the advice escape unwrapped through rethrow$.
         throw rethrow$(undeclared$);
      }
   }

   /**
    * Real body, reached only via the closure: returns deleteNode's collection for the given node.
    */
   static final Collection execute_aroundBody0(DeleteNodeAction ajc$this, ProgramNode nodeToDelete, JoinPoint point) {
      return ajc$this.editProgramService.deleteNode(nodeToDelete);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("DeleteNodeAction.java", DeleteNodeAction.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "execute", "com.ur.view.action.DeleteNodeAction", "gui.program.ProgramNode",
            "nodeToDelete", "", "java.util.Collection"), 35);
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The join point static part is filled before DELETE_NODE is set; both run once, at class
      // load.
      ajc$preClinit();
      DELETE_NODE = "deleteNode." + DeleteNodeAction.class.getSimpleName();
   }
}
