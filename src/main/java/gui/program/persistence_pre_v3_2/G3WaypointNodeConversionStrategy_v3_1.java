/*
 * Adapts the inherited waypoint reader to G3 nodes. Positions are built as G3Position, and a
 * waypoint's pose in feature coordinates is stored on the node as given. unmarshal uses a
 * G3-specific builder, which adds one step after the inherited finalization: copying the output
 * flange pose for fixed and relative waypoints.
 */
package gui.program.persistence_pre_v3_2;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.EntityFactory;
import gui.program.G3Position;
import gui.program.G3WaypointNode;
import gui.program.WaypointNode;
import gui.program.services.ProgramReferenceService;

import javax.vecmath.Point3d;

public class G3WaypointNodeConversionStrategy_v3_1 extends WaypointNodeConversionStrategy_v3_1 {

  public G3WaypointNodeConversionStrategy_v3_1(EntityFactory entityFactory,
      ProgramReferenceService programReferenceService) {
    super(entityFactory, programReferenceService);
  }

  @Override
  public WaypointNode unmarshal(PersistReader reader) {
    return new G3WaypointNodeBuilder(reader).buildNode();
  }

  @Override
  Position createPosition(JointPositionVector jointPositionVector, Point3d toolPosition,
      Point3d toolAxisAngle) {
    return new G3Position(jointPositionVector, toolPosition, toolAxisAngle);
  }

  class G3WaypointNodeBuilder extends WaypointNodeBuilder {

    G3WaypointNodeBuilder(PersistReader reader) {
      super(reader);
    }

    @Override
    protected void finalizeNode(WaypointNode node) {
      // The inherited finalization runs first, and the flange pose is applied afterwards.
      super.finalizeNode(node);
      // Only FIXED and RELATIVE waypoints take the output flange pose; other position types, or a
      // null pose, leave the node unchanged. The cast requires the node to be a G3WaypointNode.
      switch (positionType) {
        case FIXED:
        case RELATIVE:
          if (outputFlangePose != null) {
            ((G3WaypointNode) node).setOutputFlangePose(outputFlangePose);
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * Stores the pose unconverted; a node that is not a G3WaypointNode makes the cast throw
   * ClassCastException.
   */
  @Override
  void handleWaypointPoseInFeatureCoordinates(WaypointNode node,
      Pose6d waypointPoseInFeatureCoordinates) {
    ((G3WaypointNode) node).setWaypointPoseInFeatureCoordinates(waypointPoseInFeatureCoordinates);
  }

}
