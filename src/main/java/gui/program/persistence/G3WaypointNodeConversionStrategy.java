/*
 * Persists waypoint nodes whose position type is G3Position, adding two pose children to what the
 * inherited waypoint strategy handles. writeToChildNodes chooses the children by waypoint type.
 * tryReadFromChildNode lets the inherited reader try each child first and only then looks for the
 * two pose elements.
 */
package gui.program.persistence;

import com.ur.lang.EqualsUtil;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.EntityFactory;
import gui.program.G3Position;
import gui.program.G3WaypointNode;
import gui.program.WaypointNode;

public class G3WaypointNodeConversionStrategy extends WaypointNodeConversionStrategy
{
  private static final String OUTPUT_FLANGE_POSE_NODE = "outputFlangePose";

  G3WaypointNodeConversionStrategy(EntityFactory entityFactory)
  {
    super(entityFactory);
  }

  Class<? extends Position> getPositionClass()
  {
    return G3Position.class;
  }

  @Override public void writeToChildNodes(WaypointNode node, PersistWriter writer)
  {
    if (nodeHasSpecificMotionParameter(node))
      writeMotionNode(node, writer);

    switch(node.getType())
    {
      // A relative waypoint writes its origin position and then falls through to the fixed case.
      // It therefore also gets the main position and, when writePosition returns true for it, the
      // pose in feature coordinates and the output flange pose.
      case RELATIVE:
      {
        writePosition("relativeFromPosition", node.getRelativeFromPosition(), writer);
        // no break
      }
      case FIXED:
      {
        if (writePosition("position", node.getPosition(), writer))
        {
          writer.writeNodeWithValue("poseInFeatureCoordinates", node.getWaypointPoseInFeatureCoordinates());
          writer.writeNodeWithValue(OUTPUT_FLANGE_POSE_NODE, node.getOutputFlangePose());
        }
        break;
      }
      case VARIABLE:
      {
        writer.writeNodeWithValue("variable", node.getVariable());
        break;
      }
    }
  }

  @Override public boolean tryReadFromChildNode(WaypointNode node, PersistReader reader)
  {
    if (super.tryReadFromChildNode(node, reader))
    {
      return true;
    }
    else
    {
      String nodeName = reader.getNodeName();
      // Both pose elements are read as Pose6d values. The cast means this path expects the node to
      // be a G3WaypointNode.
      if (EqualsUtil.equals("poseInFeatureCoordinates", nodeName))
      ((G3WaypointNode) node).setWaypointPoseInFeatureCoordinates(reader.convertContainedValue(Pose6d.class));
      else if (EqualsUtil.equals(OUTPUT_FLANGE_POSE_NODE, nodeName))
      ((G3WaypointNode) node).setOutputFlangePose(reader.convertContainedValue(Pose6d.class));
      else
        return false;
      return true;
    }
  }
}
