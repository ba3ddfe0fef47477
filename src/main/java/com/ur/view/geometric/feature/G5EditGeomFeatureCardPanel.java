/*
 * G5 variant of the geometric-feature edit card. It builds only the inherited components and
 * routes the change-position action: a pose goes to the MoveTab card, and a plane goes to the G5
 * plane teach wizard with a callback that updates the edited plane node. Other feature types are
 * ignored.
 */
package com.ur.view.geometric.feature;

import com.ur.domain.services.NamingService;
import com.ur.polyscope.move.MoveTab;
import com.ur.polyscope.viewfacade.monitor.RunningRobotRequirement;
import com.ur.polyscope.visualizer.ProgramVisualization;

import gui.polyscope.setup.treenodes.geom.GeomPlaneNode;
import gui.polyscope.setup.treenodes.geom.GeomPoseNode;

import java.awt.event.ActionEvent;

public class G5EditGeomFeatureCardPanel
    extends EditGeomFeatureCardPanel {

  G5EditGeomFeatureCardPanel(ProgramVisualization programVisualizer, NamingService namingService, RunningRobotRequirement runningRobotRequirement) {
    super(programVisualizer, namingService, runningRobotRequirement);
    initComponents();
  }

  @Override
  protected void changePositionButtonActionPerformed(ActionEvent evt) {
    if (joggableGeomFeature instanceof GeomPoseNode) {
      stackCurrentCardAndSwitchTo(MoveTab.class, joggableGeomFeature);
    } else if (joggableGeomFeature instanceof GeomPlaneNode) {
      GeomPlaneNode planeNode2Update = ((GeomPlaneNode) joggableGeomFeature);
      flipManager.stackCurrentCardAndSwitchTo(G5PlaneTeachWizardPanelWrapper.class, new UpdatePlaneNodeCallback(planeNode2Update));
    }
  }
}
