/*
 * Toolbar button that moves the program tree selection to the node the ProgramExecutionIndicator
 * last reported as executed. setProgramTree hands the tree to the indicator and registers this
 * object as its view, after which the indicator can switch the button through
 * enableGotoExecutingNodeButton. The button starts disabled and disables itself after each jump.
 */
package com.ur.view.action;

import com.ur.monitor.model.ProgramInfo;
import com.ur.resources.ImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramExecutionIndicator;
import gui.polyscope.program.ProgramIndicatorView;
import gui.program.ProgramNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.JTree;

public class ProgramExecutionIndicatorAction extends AbstractActionDefinition implements ProgramIndicatorView {
   private ProgramExecutionIndicator executionIndicator;

   @Inject
   public ProgramExecutionIndicatorAction(ProgramExecutionIndicator executionIndicator) {
      this.executionIndicator = executionIndicator;
      this.putValue("SmallIcon", ImageResource.programGotoExecutingNode());
      this.putValue("Function", ActionDefinition.Function.TOOLBAR);
      this.putValue("HelpId", "gui:program_execution_indication");
      this.setEnabled(false);
   }

   /**
    * Must be called before the button can be enabled, since it is what registers this action with
    * the indicator.
    */
   public void setProgramTree(JTree programTree) {
      this.executionIndicator.setProgramTree(programTree);
      this.executionIndicator.setIndicatorAction(this);
   }

   public void actionPerformed(final ActionEvent event) {
      ProgramNode executingNode = this.executionIndicator.getLastExecutedProgramNode();
      // With no last executed node the click does nothing and the enabled state stays as it is.
      if (executingNode != null) {
         // clearUserSelection runs before selecting only when the user program state is PLAYING.
         if (DashBoard.getUserProgramState() == ProgramInfo.ProgramState.PLAYING) {
            this.executionIndicator.clearUserSelection();
         }

         executingNode.setSelected();
         // Turns the button off after the jump; it stays off until the indicator enables it again.
         this.enableGotoExecutingNodeButton(false);
      }

   }

   public void enableGotoExecutingNodeButton(boolean enable) {
      // Calls setEnabled only when the requested state differs from the current one.
      if (this.isEnabled() != enable) {
         this.setEnabled(enable);
      }

   }
}
