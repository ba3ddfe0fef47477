/*
 * Records one of the three plane points, in the slot given by pointIndex, from the pose that the
 * base SelectPoseWizardPage supplies. After each recorded pose it stores a new pose node in the
 * shared model. Once all slots are set, it judges the plane and writes the state back to the
 * model. A status label shows that state as an LED icon and localized text, and on the last point
 * page Next is disabled while the points are not diverse enough.
 */
package com.ur.view.geometric.feature;

import com.ur.i18n.TextResource;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.resources.ButtonImageResource;
import com.ur.swing.CardPanel;
import com.ur.view.gui.ViewContext;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;
import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.ButtonEvent;
import gui.swing.wizard.SelectPoseWizardPage;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PlaneTeachSelectPoseWizardPage extends SelectPoseWizardPage
{
   private PlaneTeachModel planeTeachModel;
   private int pointIndex;
   private JLabel   stateLabel;

   public PlaneTeachSelectPoseWizardPage(String title,
                                         ViewContext viewContext,
                                         RobotCanvas3D robotCanvas3D,
                                         PlaneTeachModel planeTeachModel,
                                         String description,
                                         Icon illustrationIcon,
                                         int pointIndex, CardPanel cardPanel)
   {
      super(title, viewContext, robotCanvas3D, description, illustrationIcon, cardPanel);
      this.planeTeachModel = planeTeachModel;
      this.pointIndex = pointIndex;
   }

   @Override
   protected JComponent createTopComponent()
   {
      JPanel panel = new JPanel();
      // Placeholder text and icon: updateComponents replaces both with the localized text and the
      // state's icon, which is gray for NOT_ENOUGH_POINTS.
      stateLabel = new JLabel(PlaneTeachModel.PlaneTeachInState.NOT_ENOUGH_POINTS.toString(), ButtonImageResource.redLed(), SwingConstants.CENTER);
      stateLabel.setFont(new Font(stateLabel.getFont().getName(), Font.BOLD, stateLabel.getFont().getSize()));
      panel.add(stateLabel);
      panel.setAlignmentX(Component.CENTER_ALIGNMENT);
      return panel;
   }
   
   protected void calculatePlaneTeachInState()
   {
      int numberOfCompletedMeasurements = planeTeachModel.getCompletedMeasurementCount();

      // While any slot is empty, the stored state is left unchanged.
      if (numberOfCompletedMeasurements == planeTeachModel.getMeasurementList().size())
      {
         // Not null here, because setMeasurement rebuilt the plane as soon as the last slot was
         // filled.
         GeomPlaneNode planeNode = planeTeachModel.getPlaneNode();
         
         if (planeNode.arePointsTooClose() || planeNode.arePointsOnALine())
         {
            planeTeachModel.setState(PlaneTeachModel.PlaneTeachInState.POINTS_NOT_DIVERSE);
         }
         else
         {
            planeTeachModel.setState(PlaneTeachModel.PlaneTeachInState.OK);
         }
      }
   }

   @Override
   protected void setPoseAndJointPositionVector(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset)
   {
      super.setPoseAndJointPositionVector(pose, jointPositionVector, tcpOffset);
      // The model must be updated before calculatePlaneTeachInState, which reads the plane node
      // this call builds.
      planeTeachModel.setMeasurement(pointIndex, createPoseNode(pose, jointPositionVector, tcpOffset));
      calculatePlaneTeachInState();
   }
   
   private GeomPoseNode createPoseNode(Pose6d pose, JointPositionVector jointPositionVector, Pose6d tcpOffset)
   {
      GeomPoseNode poseNode = new GeomPoseNode();
      // A new node for each recorded pose, so recording a point again replaces the slot rather
      // than changing the earlier node.
      poseNode.setJoggableEnabled(false);
      poseNode.setPosition(jointPositionVector, pose);
      poseNode.setTcpOffset(tcpOffset);
      return poseNode;
   }

   private static Icon getIconForState(PlaneTeachModel.PlaneTeachInState state)
   {
      switch (state)
      {
      case NOT_ENOUGH_POINTS:
         return ButtonImageResource.grayLed();
      case POINTS_NOT_DIVERSE:
         return ButtonImageResource.redLed();
      case OK:
         return ButtonImageResource.greenLed();

      default:
         return ButtonImageResource.grayLed();
      }
   }
   
   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();
      
      // Next is blocked only on the last point page and only for POINTS_NOT_DIVERSE, so
      // NOT_ENOUGH_POINTS does not block it here.
      if (pointsNotDiverse() && isOnFinalPositionPage())
      {
         fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, AbstractWizardPage.BUTTON_NEXT);
      }
   }
   
   private boolean pointsNotDiverse()
   {
      if (planeTeachModel.getState() == PlaneTeachModel.PlaneTeachInState.POINTS_NOT_DIVERSE)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   private boolean isOnFinalPositionPage()
   {
      if (pointIndex == planeTeachModel.getMeasurementList().size() - 1)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
   @Override
   protected void updateComponents()
   {
      super.updateComponents();
      // Read from the model on each refresh, so the label follows state changes made on any of the
      // three pages.
      stateLabel.setIcon(getIconForState(planeTeachModel.getState()));
      stateLabel.setText(PlaneTeachModel.getPlaneTeachInStateString(planeTeachModel.getState(), viewContext.getTextResource(TextResource.class)));
   }
}
