/*
 * Persists a position for this robot generation as three child elements: joint angles, TCP offset
 * and kinematics calibration. It can read either that layout or the older flat layout of
 * G3PositionConversionStrategy. On every unmarshal it first tells the listener which layout it
 * found, so the owning program strategy can decide whether the loaded program needs upgrading.
 * Flat positions carry no calibration, so they take the one supplied by the calibration provider.
 */
package gui.program.persistence;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.Position;
import com.ur.view.polyscope.persistence.ConversionStrategyTemplate;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.G5Position;
import gui.program.KinematicsCalibration;

import java.util.HashMap;
import java.util.Map;

import javax.vecmath.Point3d;

public class G5PositionConversionStrategy extends ConversionStrategyTemplate<Position>
{
  private static final String JOINT_POSITION_NODE = "JointAngles";
  private static final String JOINT_POSITION_ATTRIBUTE = "angles";

  private static final String TCP_OFFSET_NODE = "TCPOffset";
  private static final String TCP_OFFSET_ATTRIBUTE = "pose";

  private static final String KINEMATICS_NODE = "Kinematics";

  private final ProgramKinematicsCalibrationProvider programKinematicsCalibrationProvider;
  private final UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener;

  public G5PositionConversionStrategy(ProgramKinematicsCalibrationProvider programKinematicsCalibrationProvider,
                                      UnmarshalledPositionRepresentationListener unmarshalledPositionRepresentationListener)
  {
    super(Position.class);
    this.programKinematicsCalibrationProvider = programKinematicsCalibrationProvider;
    this.unmarshalledPositionRepresentationListener = unmarshalledPositionRepresentationListener;
  }

  public Map<String, Class<? extends Position>> getTypeAliases(boolean forMarshalling)
  {
    Map<String, Class<? extends Position>> result = new HashMap<>();
    result.put("Position", G5Position.class);
    return result;
  }

  public void marshal(Position pos, PersistWriter writer)
  {
    // A position that is not a G5Position, or one whose joint vector is undefined, produces an
    // element with no children. unmarshal then finds no joints attribute, reports the G5 layout
    // and returns a default G5Position.
    if (!(pos instanceof G5Position))
      return;
    G5Position position = (G5Position) pos;
    JointPositionVector jointPositions = position.getJointPositionVector();
    if (!jointPositions.isUndefined())
    {
      writer.startNode(JOINT_POSITION_NODE);
      writer.addAttribute(JOINT_POSITION_ATTRIBUTE, jointPositions.getJoints());
      writer.endNode();

      writer.startNode(TCP_OFFSET_NODE);
      writer.addAttribute(TCP_OFFSET_ATTRIBUTE, position.getTCPOffset().toArray());
      writer.endNode();

      writer.writeNodeWithValue(KINEMATICS_NODE, position.getCalibration());
    }
  }

  public G5Position unmarshal(PersistReader reader)
  {
    // The choice rests only on the flat "joints" attribute. If it is absent, the child-element
    // layout is assumed, even when the element is empty.
    if (!reader.hasOneOfAttributes(G3PositionConversionStrategy.JOINT_POSITION_ATTRIBUTE))
    {
      unmarshalledPositionRepresentationListener.positionRepresentationIdentified(UnmarshalledPositionRepresentationListener.PositionRepresentation.G5);
      return unmarshallMeasuredPose(reader);
    }
    else
    {
      unmarshalledPositionRepresentationListener.positionRepresentationIdentified(UnmarshalledPositionRepresentationListener.PositionRepresentation.G3);
      return unmarshalG3Position(reader);
    }
  }

  private G5Position unmarshallMeasuredPose(PersistReader reader)
  {
    KinematicsCalibration kinematicsCalibration = null;
    double[] joints = null;
    double[] tcpOffset = null;
    // Children may come in any order and unknown names are skipped. moveToParentNode after each
    // child returns to the position element so that hasMoreNodes can look at the next sibling.
    while (reader.hasMoreNodes())
    {
      reader.moveToChildNode();

      String nodeName = reader.getNodeName();
      if (nodeName.equals(JOINT_POSITION_NODE))
      {
        joints = reader.getDoubleArrayAttribute(JOINT_POSITION_ATTRIBUTE);
      }
      else if (nodeName.equals(TCP_OFFSET_NODE))
      {
        tcpOffset = reader.getDoubleArrayAttribute(TCP_OFFSET_ATTRIBUTE);
      }
      else if (nodeName.equals(KINEMATICS_NODE))
      {
        kinematicsCalibration = reader.convertContainedValue(KinematicsCalibration.class);
      }

      reader.moveToParentNode();
    }

    // All three parts are required. For example, if the Kinematics element is missing, the joints
    // and offset already read are dropped and a default G5Position is returned.
    if (joints != null && tcpOffset != null && kinematicsCalibration != null)
    {
      Pose6d offset = new Pose6d(tcpOffset);
      return new G5Position(new JointPositionVector(joints), offset.getTransform3D(), kinematicsCalibration);
    }
    else
    {
      return new G5Position();
    }
  }

  private G5Position unmarshalG3Position(PersistReader reader)
  {
    // Uses the flat pose layout of G3PositionConversionStrategy, where indices 0 to 2 are the tool
    // position and 3 to 5 the tool axis-angle, together with the calibration taken from the
    // provider.
    KinematicsCalibration kinematicsCalibration = programKinematicsCalibrationProvider.get();
    JointPositionVector jointPositions = new JointPositionVector(reader.getDoubleArrayAttribute(G3PositionConversionStrategy.JOINT_POSITION_ATTRIBUTE));
    double[] pose = reader.getDoubleArrayAttribute(G3PositionConversionStrategy.POSE_ATTRIBUTE);
    return new G5Position(jointPositions,
                                new Point3d(pose[0], pose[1], pose[2]),
                                new Point3d(pose[3], pose[4],pose[5]),
                                kinematicsCalibration);
  }
}
