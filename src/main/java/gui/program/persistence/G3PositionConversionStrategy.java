/*
 * Persists a robot position as two flat attributes: the joint values and a six-number pose.
 * Marshalling writes nothing when the joint vector is undefined, and unmarshalling treats a
 * missing joints attribute as that case and returns a default G3Position, so an undefined position
 * survives a round trip. The two attribute names are package-visible so that
 * G5PositionConversionStrategy can recognise and read this layout.
 */
package gui.program.persistence;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.G3Position;

import java.util.HashMap;
import java.util.Map;

import javax.vecmath.Point3d;

public class G3PositionConversionStrategy extends ConversionStrategyTemplate<Position>
{
  static final String JOINT_POSITION_ATTRIBUTE = "joints";
  static final String POSE_ATTRIBUTE = "pose";

  public G3PositionConversionStrategy()
  {
    super(Position.class);
  }

  public Map<String, Class<? extends Position>> getTypeAliases(boolean forMarshalling)
  {
    Map<String, Class<? extends Position>> result = new HashMap<>();
    result.put("Position", G3Position.class);
    return result;
  }

  public void marshal(Position position, PersistWriter writer)
  {
    JointPositionVector jointPositions = position.getJointPositionVector();
    if (!jointPositions.isUndefined())
    {
      writer.addAttribute(JOINT_POSITION_ATTRIBUTE, jointPositions.getJoints());
      Point3d toolPosition = position.getToolPosition();
      Point3d toolAxisAngle = position.getToolAxisAngle();
      // Pose layout: indices 0 to 2 hold the tool position x, y, z, and indices 3 to 5 hold the
      // tool axis-angle x, y, z. unmarshal splits the array at the same boundary.
      writer.addAttribute(POSE_ATTRIBUTE, new double[] {
        toolPosition.x, toolPosition.y, toolPosition.z,
        toolAxisAngle.x, toolAxisAngle.y, toolAxisAngle.z});
    }
  }

  public G3Position unmarshal(PersistReader reader)
  {
    if (reader.hasOneOfAttributes(JOINT_POSITION_ATTRIBUTE))
    {
      JointPositionVector jointPositions = new JointPositionVector(reader.getDoubleArrayAttribute(JOINT_POSITION_ATTRIBUTE));
      double[] pose = reader.getDoubleArrayAttribute(POSE_ATTRIBUTE);
      return new G3Position(jointPositions,
                                  new Point3d(pose[0], pose[1], pose[2]),
                                  new Point3d(pose[3], pose[4],pose[5]));
    }
    else
      return new G3Position();
  }
}
