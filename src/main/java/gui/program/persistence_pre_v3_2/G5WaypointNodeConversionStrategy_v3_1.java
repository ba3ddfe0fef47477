/*
 * Adapts the inherited waypoint reader to G5 nodes. Positions are built as G5Position carrying the
 * provider's kinematics calibration. A waypoint's pose in feature coordinates is turned into a
 * base-to-feature transform stored on the node. Reading itself is inherited unchanged.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;

import gui.program.EntityFactory;
import gui.program.G5Position;
import gui.program.G5WaypointNode;
import gui.program.WaypointNode;
import gui.program.persistence.ProgramKinematicsCalibrationProvider;
import gui.program.persistence.WaypointNodeConversionHelper;
import gui.program.services.ProgramReferenceService;

import javax.vecmath.Point3d;

public class G5WaypointNodeConversionStrategy_v3_1 extends WaypointNodeConversionStrategy_v3_1 {

  private ProgramKinematicsCalibrationProvider kinematicsCalibrationProvider;

  public G5WaypointNodeConversionStrategy_v3_1(EntityFactory entityFactory,
      ProgramReferenceService programReferenceService,
      ProgramKinematicsCalibrationProvider kinematicsCalibrationProvider) {
    super(entityFactory, programReferenceService);
    this.kinematicsCalibrationProvider = kinematicsCalibrationProvider;
  }

  @Override
  Position createPosition(JointPositionVector jointPositionVector, Point3d toolPosition,
      Point3d toolAxisAngle) {
    // The provider is queried on every call, so each position built gets the calibration current
    // at that moment.
    return new G5Position(jointPositionVector, toolPosition, toolAxisAngle,
        kinematicsCalibrationProvider.get());
  }

  /**
   * Derives the transform from the pose the node holds at call time together with the stored
   * feature-coordinate pose; the node must be a G5WaypointNode or the cast throws
   * ClassCastException.
   */
  @Override
  void handleWaypointPoseInFeatureCoordinates(WaypointNode node,
      Pose6d waypointPoseInFeatureCoordinates) {
    ((G5WaypointNode) node).setBaseToFeatureTransform(WaypointNodeConversionHelper.calculateBaseToFeatureTransformation(
        node.getPose(), waypointPoseInFeatureCoordinates));
  }

}
