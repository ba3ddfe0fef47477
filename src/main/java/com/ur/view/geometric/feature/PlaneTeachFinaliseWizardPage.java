/*
 * Shows the taught plane on its own 3D canvas as the wizard's last page, and decides whether
 * Finish is enabled. On enter, when the model state is OK, it builds a plane node with calculated
 * points, subscribes to robot state events and pushes the latest state. On exit it drops the
 * plane, unsubscribes and disables Finish. Canvas updates are handed to robotCanvas3D.addQueue as
 * tasks rather than applied directly.
 */
package com.ur.view.geometric.feature;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.visualizer.ProgramVisualization;
import com.ur.polyscope.visualizer.RobotCanvas3D;
import com.ur.polyscope.visualizer.RobotCanvas3DFactory;
import com.ur.polyscope.visualizer.camera.URCanvas3DFingerDragViewShifter;
import com.ur.polyscope.visualizer.geom.ViewableGeomFeature;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.event.EventNotificationService;

import gui.swing.wizard.AbstractWizardPage;
import gui.swing.wizard.ButtonEvent;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class PlaneTeachFinaliseWizardPage extends AbstractWizardPage implements RobotStateListener
{ 
   private PlaneTeachModel       planeTeachModel;
   private RobotCanvas3DFactory  robotCanvas3DFactory;
   private RobotCanvas3D         robotCanvas3D;
   private JPanel                graphicsPanel;
   private ProgramVisualization  programVisualizer;
   /**
    * Null while the page is not entered or when the model was not OK on entry, which is why queued
    * tasks check it again.
    */
   private ViewableGeomFeature   viewableGeomFeature = null;
   
   public PlaneTeachFinaliseWizardPage(String title, PlaneTeachModel planeTeachModel, RobotCanvas3DFactory robotCanvas3DFactory)
   {
      super(title);
      this.planeTeachModel = planeTeachModel;
      this.robotCanvas3DFactory = robotCanvas3DFactory;
      
      // Must run before the view shifter is attached, because robotCanvas3D is only built inside
      // initComponents.
      initComponents();
      new URCanvas3DFingerDragViewShifter(robotCanvas3D); 
   }

   private void initComponents()
   {
      setBorder(new EmptyBorder(10, 10, 10, 10));
      setLayout(new BorderLayout());
      
      robotCanvas3D = robotCanvas3DFactory.build();
      programVisualizer = new ProgramVisualization(robotCanvas3D);
      robotCanvas3D.setTransitionTime(0.5f);
      
      graphicsPanel = new JPanel(new BorderLayout());
      graphicsPanel.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0), BorderFactory.createMatteBorder(2, 2, 2, 2, G5LookAndFeel.BETWEEN_CARD_COLOR)));
      graphicsPanel.add(robotCanvas3D);
      add(graphicsPanel, BorderLayout.CENTER);
   }

   private void updateCard()
   {
      if (viewableGeomFeature != null)
      {
         RobotState robotState = RobotState.getLatestRobotState();
         // Places the plane from the tool field of the latest robot state before the queued task
         // attaches it to the visualization.
         viewableGeomFeature.setTransformAccordingToRobotState(robotState.tool);
         viewableGeomFeature.setShowAxes(true);
         robotCanvas3D.addQueue(new Runnable()
         {
            @Override
            public void run()
            {
               // Checked again because exit may clear the field between queuing and running this
               // task.
               if (viewableGeomFeature != null)
               {
                  viewableGeomFeature.setProgramVisualization(programVisualizer);
                  viewableGeomFeature.applyShowAxesChoice(programVisualizer);
               }
            }
         });
      }

      updateRobotState(RobotState.getLatestRobotState());
   }

   public void updateRobotState(final RobotState rs)
   {
      robotCanvas3D.addQueue(new Runnable()
      {
         @Override
         public void run()
         {
            if (viewableGeomFeature != null)
            {
               // Update the robot canvas
               viewableGeomFeature.setTransformAccordingToRobotState(rs.tool);
            }

            // Runs whether or not a plane is shown, so the robot model keeps following the live
            // TCP and joints.
            robotCanvas3D.updateTCP(rs.tool);
            robotCanvas3D.setJointAngleVector(rs.jointPosition);
         }
      });
   }

   @Override
   public void enter()
   {
      robotCanvas3D.setVisible(true);
      programVisualizer.clearVisualization();
      
      if (stateOK())
      {
         viewableGeomFeature = planeTeachModel.createPlaneWithCalculatedPoints();
      }
      // Registered after the plane is built, so every later state event moves both the robot and
      // the plane.
      EventNotificationService.register(this, RobotStateListener.class, this);
      updateCard();
   }
   
   @Override
   public void exit()
   {
      viewableGeomFeature = null;
      programVisualizer.clearVisualization();
      EventNotificationService.unregister(this, RobotStateListener.class);
      // Pushes one last robot state after the plane is cleared, so the canvas shows the robot
      // without it.
      updateRobotState(RobotState.getLatestRobotState());
      robotCanvas3D.setVisible(false);
      // Finish is disabled on leaving, and setupWizardButtons enables it again only for an OK
      // model.
      fireButtonEvent(ButtonEvent.ButtonEventType.DISABLE_BUTTON, AbstractWizardPage.BUTTON_FINISH);
   }

   @Override
   public void setupWizardButtons()
   {
      super.setupWizardButtons();
      
      if (stateOK())
      {
         fireButtonEvent(ButtonEvent.ButtonEventType.ENABLE_BUTTON, AbstractWizardPage.BUTTON_FINISH);
      }
   }
   
   private boolean stateOK()
   {
      if (planeTeachModel.getState() == PlaneTeachModel.PlaneTeachInState.OK)
      {
         return true;
      }
      else
      {
         return false;
      }
   }
   
}
