/*
 * Writes and reads the motion settings shared by motion-defining program nodes; every method
 * leaves nodes of any other type untouched. The motion type is stored by name and decides three
 * things: which speed and acceleration pair goes under the common "speed" and "acceleration"
 * names, whether a blend radius is present, and whether a feature child is written. The position
 * type is handled only when the generation system property is not g3. The active TCP flag is
 * written here, but reading it is left to subclasses.
 */
package gui.program.persistence;

import com.ur.lang.BijectiveEnumMap;
import com.ur.lang.EqualsUtil;
import com.ur.view.polyscope.persistence.PersistReader;
import com.ur.view.polyscope.persistence.PersistWriter;

import gui.program.MotionDefiningNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MotionDefiningNode.PositionType;
import gui.program.ProgramNode;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.TCPReference;

public abstract class MotionDefiningNodeImporterExporterBase extends ChainingImporterExporterImpl<ProgramNode>
            implements LegacySupportImporterExporter<ProgramNode> {
  /**
   * Read once per instance from the "polyscope.generation" system property; an unset property
   * counts as g3, and the comparison ignores case, so "G3" also matches.
   */
  private final boolean isG3 = System.getProperty("polyscope.generation", "g3").equalsIgnoreCase("g3");
  protected static final String USE_ACTIVE_TCP = "useActiveTCP";
  
  private static final String BLEND_RADIUS = "blendRadius";
  private static final String FEATURE = "feature";
  private static final String MOTION_TYPE = "motionType";
  private static final String POSITION_TYPE = "positionType";
  private static final String SPEED = "speed";
  private static final String ACCELERATION = "acceleration";
  private static final String TCP = "tcp";
  
  /**
   * Bijective, so "MoveL" written for LINEAR_MOVE reads back as LINEAR_MOVE.
   */
  private static final BijectiveEnumMap<MotionType, String> MOTION_TYPE_NAMES = new BijectiveEnumMap<MotionType, String>(MotionType.class)
      .put(MotionType.JOINT_MOVE, "MoveJ")
      .put(MotionType.LINEAR_MOVE, "MoveL")
      .put(MotionType.PROCESS_MOVE, "MoveP")
      .seal();
  
  private static final BijectiveEnumMap<PositionType, String> POSITION_TYPE_NAMES = new BijectiveEnumMap<PositionType, String>(PositionType.class)
      .put(PositionType.JOINT_ANGLES, "JointAngles")
      .put(PositionType.CARTESIAN_POSE, "CartesianPose")
      .seal();

  public MotionDefiningNodeImporterExporterBase(ChainingImporterExporter<? super ProgramNode> next) {
    super(next);
  }

  @Override
  public void writeToAttributes(ProgramNode programNode, PersistWriter writer) {
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      MotionType motionType = node.getMotionType();
      
      writer.addAttribute(MOTION_TYPE, MOTION_TYPE_NAMES.getValue(motionType));
      // Joint and Cartesian values share one attribute name, so a MoveJ node stores its joint
      // speed as "speed" while MoveL and MoveP store their Cartesian speed there.
      if (motionType == MotionType.JOINT_MOVE) {
        writer.addAttribute(SPEED, node.getJointSpeed());
        writer.addAttribute(ACCELERATION, node.getJointAcceleration());
      } else {
        writer.addAttribute(SPEED, node.getCartesianSpeed());
        writer.addAttribute(ACCELERATION, node.getCartesianAcceleration());
      }
      // Only MoveP nodes store a blend radius.
      if (motionType == MotionType.PROCESS_MOVE) {
        writer.addAttribute(BLEND_RADIUS, node.getSharedProcessMoveBlendRadius());
      }
      writer.addAttribute(USE_ACTIVE_TCP, node.isUseActiveTCP());
      if (!isG3) {
        PositionType positionType = node.getPositionType();
        writer.addAttribute(POSITION_TYPE, POSITION_TYPE_NAMES.getValue(positionType));
      }
    }
  }
  
  @Override
  public void writeToChildNodes(ProgramNode programNode, PersistWriter writer) {
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      
      writer.writeNodeWithValue(TCP, node.getTcpReference());
      // A feature child is written for MoveL and MoveP only; MoveJ nodes carry just the TCP
      // reference.
      if (node.getMotionType() != MotionType.JOINT_MOVE) {
        // The feature is written with its type because reading asks only for
        // GeomFeatureReferenceBase, so the stored type is what identifies the subtype.
        writer.writeNodeWithTypeAndValue(FEATURE, node.getFeatureReference());
      }
    }
  }

  @Override
  public void readFromAttributes(ProgramNode programNode, PersistReader reader) {
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      // The motion type must be known first because it decides whether "speed" and "acceleration"
      // go to the joint setters or the Cartesian setters.
      MotionType motionType = MOTION_TYPE_NAMES.getKey(reader.getStringAttribute(MOTION_TYPE));
      node.setMotionType(motionType);
      
      if (motionType == MotionType.JOINT_MOVE) {
        node.setJointSpeed(reader.getDoubleAttribute(SPEED));
        node.setJointAcceleration(reader.getDoubleAttribute(ACCELERATION));
      } else {
        node.setCartesianSpeed(reader.getDoubleAttribute(SPEED));
        node.setCartesianAcceleration(reader.getDoubleAttribute(ACCELERATION));
      }
      if (motionType == MotionType.PROCESS_MOVE) {
        node.setSharedProcessMoveBlendRadius(reader.getDoubleAttribute(BLEND_RADIUS));
      }
      if (!isG3) {
        PositionType positionType = POSITION_TYPE_NAMES.getKey(reader.getStringAttribute(POSITION_TYPE));
        if (positionType == null) {
          // missing or unknown position type falls back to a Cartesian pose
          positionType = MotionDefiningNode.PositionType.CARTESIAN_POSE;
        }
        node.setPositionType(positionType);
      }
    }
  }

  @Override
  public boolean tryReadFromChildNode(ProgramNode programNode, PersistReader reader) {
    // Returns true when a TCP or feature child was consumed; any other name, or any node that is
    // not motion defining, gives false.
    if (programNode instanceof MotionDefiningNode) {
      MotionDefiningNode node = (MotionDefiningNode) programNode;
      String nodeName = reader.getNodeName();
      if (EqualsUtil.equals(TCP, nodeName)) {
        node.setTcpReference(reader.convertContainedValue(TCPReference.class));
      } else if (EqualsUtil.equals(FEATURE, nodeName)) {
        node.setFeatureReference(reader.convertContainedValue(GeomFeatureReferenceBase.class));
      } else {
        return false;
      }
      return true;
    }
    return false;
  }
}
