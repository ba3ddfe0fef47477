/*
 * After an installation is created, turns on axis display for the base and tool view features held
 * by its feature container component.
 */
package gui.geom;

import com.ur.view.domain.installation.PostCreateInstallation;

import gui.installation.RobotInstallation;
import gui.polyscope.setup.treenodes.geom.SetupFeatureContainerNode;

public class InitializeFeaturesPostCreateInstallation implements PostCreateInstallation {
   @Override
   public void postCreate(RobotInstallation installation) {
      installation.getComponent(SetupFeatureContainerNode.class).getBaseViewFeature().setShowAxes(true);
      installation.getComponent(SetupFeatureContainerNode.class).getToolViewFeature().setShowAxes(true);
   }
}
