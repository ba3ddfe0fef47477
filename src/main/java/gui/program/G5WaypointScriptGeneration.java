/*
 * Builds the URScript position expressions and movej lines for one waypoint, using the G5 waypoint
 * node that is also passed to the parent generator. The expression chosen depends on the waypoint
 * type (FIXED, RELATIVE, VARIABLE), the motion-defining node's position type, its selected
 * feature, and its ignore-TCP flag. generateJointMove picks a position string, then appends a
 * movej call with an optional blend radius. Pose output is wrapped in pose_trans(...,
 * get_tcp_offset()) when ignoreTcp() holds. Missing data is logged, and placeholder text is
 * written into the script in place of a position; nothing is thrown.
 */
package gui.program;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.logging.Log;

import gui.program.services.TCPReference;

import javax.vecmath.Point3d;

public class G5WaypointScriptGeneration extends WaypointScriptGeneration {

  /**
   * Default-constructed pose whose string form getFeatureScript writes in place of a feature pose
   * or as the tcp argument.
   */
  private static final Pose6d ZERO_POSE_6D = new Pose6d();
  /**
   * Same object handed to super, kept with its G5 type so the G5-specific getters used below are
   * reachable.
   */
  private G5WaypointNode waypointNode;

  public G5WaypointScriptGeneration(G5WaypointNode waypointNode) {
    super(waypointNode);
    this.waypointNode = waypointNode;
  }

  /**
   * Writes set_tcp only when there is a motion-defining node, its TCP reference resolves to
   * something, and its position type is not JOINT_ANGLES. In every other case the writer is
   * returned untouched, so the previously active TCP stays in force.
   */
  @Override
  protected ScriptWriter setTCP(ScriptWriter writer, MotionDefiningNode motionDefiningNode) {

    TCPReference tcpReference = null;
    boolean useJointAngles = false;
    if (motionDefiningNode != null) {
      tcpReference = motionDefiningNode.getTcpReference();
      useJointAngles = (motionDefiningNode.getPositionType() == MotionDefiningNode.PositionType.JOINT_ANGLES);
    }
    if (tcpReference != null && tcpReference.dereference() != null && !useJointAngles) {
      writer.set_tcp(tcpReference.dereference().getOffset());
    }
    return writer;
  }


  /**
   * Position source by precedence: forcePoseNotation wins and uses the blend script of the actual
   * joint positions; otherwise JOINT_ANGLES uses generateJointAngleScriptCode; otherwise
   * generateJointVectorScriptCode, including when there is no motion-defining node.
   */
  @Override
  protected void generateJointMove(ScriptWriter writer, boolean use_blend, boolean forcePoseNotation) {
    MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
    String position;
    if (forcePoseNotation) {
      position = generateBlendScript(waypointNode.getActualJointPositionVector());
    } else if (motionDefiningNode != null && motionDefiningNode.getPositionType() == MotionDefiningNode.PositionType.JOINT_ANGLES) {
      position = generateJointAngleScriptCode();
    } else {
      position = generateJointVectorScriptCode();
    }
    // A blend radius is emitted only for a non-stop point with blending requested and a positive
    // radius. For example, radius 0.05 gives "movej(<position><params>, r=0.05)", while radius 0
    // drops the r argument entirely.
    if (!waypointNode.isStopPoint() && use_blend && waypointNode.getBlendRadius() > 0) {
      writer.appendLine("movej(" + position + generateParametersCode() + ", r=" + waypointNode.getBlendRadius() + ")");
    } else {
      writer.appendLine("movej(" + position + generateParametersCode() + ")");
    }
  }

  /**
   * Linear moves get a pose expression unless a blend script is asked for, in which case actual
   * joint positions are used as the comment below states.
   */
  @Override
  protected String generateLinearCartesianPositionScript(boolean generateBlendScript) {
    if (generateBlendScript) { // do not use pose, generate blend script with joint positions instead
      return generateBlendScript(waypointNode.getActualJointPositionVector());
    } else {
      return generatePoseScriptCode();
    }
  }

  /**
   * Starts from the feature variable's script name and overrides it for exactly two feature names.
   * "Joint_0_name" becomes the zero pose string. "Joint_6_name" becomes a get_forward_kin call,
   * which is passed tcp=zero pose when the node ignores the TCP. Any other name keeps its script
   * name.
   */
  private String getFeatureScript(MotionDefiningNode motionDefiningNode) {
    String featureName = motionDefiningNode.getFeatureVariable().getName();
    String featureStr = motionDefiningNode.getFeatureVariable().getScriptName();
    if (featureName.equals("Joint_0_name")) {
      featureStr = ZERO_POSE_6D.toString();
    } else if (featureName.equals("Joint_6_name")) {
      if (motionDefiningNode.isIgnoreTCP()) {
        featureStr = ("get_forward_kin(tcp=" + ZERO_POSE_6D.toString() + ")");
      } else {
        featureStr = ("get_forward_kin()");
      }
    }
    return featureStr;
  }


  //Internal utilities
  private boolean ignoreTcp() {
    MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
    // True only for non-RELATIVE waypoints that have a motion-defining node with ignore-TCP set; a
    // null node counts as not ignoring.
    boolean bNonRelativeIgnoreTCP = ((waypointNode.getType() != PositionNodeType.RELATIVE) && (motionDefiningNode != null && motionDefiningNode.isIgnoreTCP()));
    return bNonRelativeIgnoreTCP;
  }

  /**
   * Appends pose_add(get_target_tcp_pose(), pose_sub(to, from)), where "to" is the current tool
   * pose and "from" is the recorded relative-from pose. If any of the four points is null, it logs
   * the problem and appends only the placeholder text.
   */
  private void generateRelativeWaypointScriptCode(StringBuilder s) {
    Point3d pos_from = waypointNode.getRelativeFromToolPosition();
    Point3d rot_from = waypointNode.getRelativeFromToolAxisAngle();
    Point3d pos_to = waypointNode.getToolPosition();
    Point3d rot_to = waypointNode.getToolAxisAngle();
    if (pos_from == null || rot_from == null || pos_to == null || rot_to == null) {
      Log.error("Relative position parameter is null!");
      s.append("--WaypointNode_undefined_pose--");
      return;
    }

    s.append("pose_add(get_target_tcp_pose(), ");
    s.append("pose_sub(");
    appendPose(s, new Pose6d(pos_to, rot_to));
    s.append(", ");
    appendPose(s, new Pose6d(pos_from, rot_from));
    s.append("))");
  }

  /**
   * Generates the joint angle script for this waypoint, depending on its type.
   *
   * @return the script
   */
  public String generateJointAngleScriptCode() {
    // FIXED appends the stored joint position vector's string form. RELATIVE falls back to the
    // pose-based relative expression, not joint angles. VARIABLE appends the variable's script
    // name. Every other type appends the placeholder after logging.
    StringBuilder s = new StringBuilder();
    switch (waypointNode.getType()) {
      case UNDEFINED:
        Log.error("Could not generate script code for undefined waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
        break;
      case FIXED:
        s.append(waypointNode.getJointPositionVector());
        break;
      case RELATIVE:
        generateRelativeWaypointScriptCode(s);
        break;
      case VARIABLE:
        if (waypointNode.getVariable() != null) {
          String variableName = waypointNode.getVariable().getScriptName();
          s.append(variableName);
        } else {
          Log.error("Tried to generate position script for variable waypoint but variable is null");
          s.append("-- Error: null variable --");
        }
        break;
      default:
        Log.error("Unsupported waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
        break;
    }

    return s.toString();
  }

  /**
   * Generates the script Pose for the current FixedWaypoint. Only supports FIXED, VARIABLE and RELATIVE waypoints.
   *
   * @return the script
   */
  @Override
  public String generatePoseScriptCode() {
    StringBuilder s = new StringBuilder();
    // With ignoreTcp the pose is post-multiplied by the TCP offset; without it the type-specific
    // expression is used as is.
    if (ignoreTcp()) {
      s.append("pose_trans(");
      generatePoseScriptByWaypointType(s);
      s.append(", get_tcp_offset())");
    } else {
      generatePoseScriptByWaypointType(s);
    }
    return s.toString();
  }

  private void generatePoseScriptByWaypointType(StringBuilder s) {
    MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
    switch (waypointNode.getType()) {
      case UNDEFINED:
        Log.error("Could not generate script code for undefined waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
        break;
      case FIXED:
        // When the selected feature is a variable, the pose in feature coordinates is combined
        // with the feature expression through appendPoseTransformation. Otherwise the absolute
        // tool pose is written directly.
        if (motionDefiningNode != null && motionDefiningNode.selectedFeatureIsVariable()) {
          String featurePose = getFeatureScript(motionDefiningNode);
          Pose6d waypointPoseInFeatureCoordinates = waypointNode.getWaypointPoseInFeatureCoordinates();
          String waypointPose = generatePose(waypointPoseInFeatureCoordinates.getPos(), waypointPoseInFeatureCoordinates.getRot());
          appendPoseTransformation(s, featurePose, waypointPose);
        } else {
          Point3d pos_to = waypointNode.getToolPosition();
          Point3d rot_to = waypointNode.getToolAxisAngle();
          s.append(generatePose(pos_to, rot_to));
        }
        break;
      case RELATIVE:
        generateRelativeWaypointScriptCode(s);
        break;
      case VARIABLE:
        if (waypointNode.getVariable() != null) {
          String variableName = waypointNode.getVariable().getScriptName();
          // The feature transform also applies when the feature is named "Joint_6_name", even if
          // selectedFeatureIsVariable is false.
          boolean shouldGenerateFeatureTransform = (motionDefiningNode != null && (motionDefiningNode.selectedFeatureIsVariable() || motionDefiningNode.getFeatureVariable().getName().equals("Joint_6_name")));
          if (shouldGenerateFeatureTransform) {
            String featureScript = getFeatureScript(motionDefiningNode);
            appendPoseTransformation(s, featureScript, variableName);
          } else {
            s.append(variableName);
          }
        } else {
          Log.error("Tried to generate position script for variable waypoint but variable is null");
          s.append("-- Error: null variable --");
        }
        break;
      default:
        Log.error("Unsupported waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
        break;
    }
  }

  @Override
  protected String generateJointVectorScriptCode() {

    // Each branch returns directly, so none falls through to the next case.
    switch (waypointNode.getType()) {
      case UNDEFINED:
        Log.error ("WaypointNode.generateJointVectorScriptCode() Error: Could not generate script code for undefined waypoint type!");
        return "--WaypointNode_undefined_pose--";
      case FIXED:
        // Requires a non-null, defined joint vector. Otherwise it logs and returns the placeholder
        // text.
        if (waypointNode.getJointPositionVector() != null && !waypointNode.getJointPositionVector().isUndefined()) {
          // When motions must be recalculated, the joint vector is solved from the tool pose by
          // get_inverse_kin, and the stored joints are passed as qnear to pick the nearby
          // solution. Otherwise the stored joints are emitted literally.
          if (waypointNode.shouldRecalculateMotions(waypointNode.getMotionDefiningNode())){
            StringBuilder s = new StringBuilder();
            s.append("get_inverse_kin(");
            if(ignoreTcp()){
              s.append("pose_trans(");
              appendPose(s, new Pose6d(waypointNode.getToolPosition(),waypointNode.getToolAxisAngle()));
              s.append(", get_tcp_offset())");
            }else{
              appendPose(s, new Pose6d(waypointNode.getToolPosition(),waypointNode.getToolAxisAngle()));
            }
            s.append(", qnear=");
            s.append(waypointNode.getJointPositionVector());
            s.append(")");
            return s.toString();
          } else {
            return "" + waypointNode.getJointPositionVector();
          }

        } else {
          Log.error("WaypointNode.generateJointVectorScriptCode() Error: getJointPositionVector() returned null or is undefined, dont know what joint vector to generate script code for!");
          return "--WaypointNode_undefined_pose--";
        }

      case RELATIVE:
        Point3d pos_from = waypointNode.getRelativeFromToolPosition();
        Point3d rot_from = waypointNode.getRelativeFromToolAxisAngle();
        Point3d pos_to = waypointNode.getToolPosition();
        Point3d rot_to = waypointNode.getToolAxisAngle();

        // Same null guard as the relative pose path, but it returns the placeholder instead of
        // appending it.
        if (pos_from == null || rot_from == null || pos_to == null || rot_to == null) {
          Log.error("WaypointNode.generateJointVectorScriptCode() Error: Relative position parameter is null!");
          return "--WaypointNode_undefined_pose--";
        }
        // Takes the tool pose delta between "to" and "from" and applies it to get_forward_kin(),
        // then converts the result back to joints with get_inverse_kin.
        return "get_inverse_kin(pose_add(get_forward_kin(), pose_sub(" +
                generatePose(pos_to, rot_to) + "," + generatePose(pos_from, rot_from) + ")))";
      case VARIABLE:
        if (waypointNode.getVariable() != null) {
          // A variable waypoint that ignores the TCP gets its pose shifted by the TCP offset.
          // Otherwise the bare variable name is used.
          if (ignoreTcp()) {
           return ("pose_trans(" + waypointNode.getVariable().getScriptName() + ", get_tcp_offset())");
          } else {
            return waypointNode.getVariable().getScriptName();
          }
        } else {
          Log.error("Tried to generate position script for variable waypoint but variable is null");
          return "-- Error: null variable --";
        }

      default:
        Log.error("WaypointNode.generateJointVectorScriptCode() Error: Unsupported waypoint type!");
        return  "--WaypointNode_undefined_pose--";
    }
  }



}
