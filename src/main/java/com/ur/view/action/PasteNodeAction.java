package com.ur.view.action;

import com.ur.polyscope.viewfacade.aspects.CompoundProgramChange;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.domain.program.services.EditProgramService;
import com.ur.view.polyscope.interception.ProgramUndoRedoAspect;

import java.awt.event.ActionEvent;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PasteNodeAction extends AbstractActionDefinition {
   private final EditProgramService editProgramService;
   private static JoinPoint.StaticPart ajc$tjp_0;

   static {
      // Must run before any instance handles an event. actionPerformed builds its join point from
      // ajc$tjp_0, which stays null until this block runs.
      ajc$preClinit();
   }

   @Inject
   public PasteNodeAction(EditProgramService editProgramService) {
      this.editProgramService = editProgramService;
      this.putValue("SmallIcon", ImageResource.Paste());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("HelpId", "gui:program_paste");
      this.setEnabled(true);
   }

   @CompoundProgramChange
   public void actionPerformed(final ActionEvent e) {
      try {
         // Runs the body through the undo/redo aspect
         ActionEvent event = e;
         JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, event);
         ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
         Object[] os = new Object[3];
         os[0] = this;
         os[1] = event;
         os[2] = point;
         aspect.aroundAnnotatedMethod(new PasteNodeAction$AjcClosure1(os)
               .linkClosureAndJoinPoint(69648));
      } catch (Throwable undeclared$) {
         // Rethrows any Throwable unchanged, checked ones included, without wrapping. rethrow$
         // never returns; its return type only lets this be written as a throw.
         throw rethrow$(undeclared$);
      }
   }

   static final void actionPerformed_aroundBody0(PasteNodeAction ajc$this, ActionEvent e, JoinPoint point) {
      // Pastes after whatever getSelected returns; nothing here checks for an empty selection.
      ajc$this.editProgramService.pasteNodeAfter(ajc$this.editProgramService.getSelected());
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("PasteNodeAction.java", PasteNodeAction.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "actionPerformed", "com.ur.view.action.PasteNodeAction",
            "java.awt.event.ActionEvent", "e", "", "void"), 30);
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
