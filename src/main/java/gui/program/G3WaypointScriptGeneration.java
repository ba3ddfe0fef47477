/*
 * Builds URScript text for a waypoint node: movej lines, pose expressions and joint-vector
 * expressions, each chosen by waypoint type (fixed, relative or variable). generateJointMove and
 * generateLinearCartesianPositionScript pick a form for the position text. They use the blend form
 * from the actual joint positions, the pose form from generatePoseScriptCode, or the joint form
 * from generateJointVectorScriptCode. On undefined or incomplete waypoint data, both generators
 * log an error and return a marker string in place of a position, so the script is still produced
 * rather than an exception being thrown.
 */
package gui.program;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.util.logging.Log;

import gui.program.services.TCPReference;

import javax.vecmath.Point3d;

public class G3WaypointScriptGeneration extends WaypointScriptGeneration {
  private static final Pose6d	ZERO_POSE_6D	= new Pose6d();
  /**
   * Holds the same node that is passed to the superclass, typed as G3WaypointNode so its own
   * accessors can be called.
   */
  private G3WaypointNode waypointNode;

  public G3WaypointScriptGeneration(G3WaypointNode waypointNode) {
    super(waypointNode);
    this.waypointNode = waypointNode;
  }

  /**
   * Writes set_tcp only when the motion defining node has a TCP reference that dereferences to
   * something. Otherwise nothing is written, and the script keeps whatever TCP was last set. The
   * same writer is returned, so calls can be chained.
   */
  protected ScriptWriter setTCP(ScriptWriter writer,
      MotionDefiningNode motionDefiningNode) {
    TCPReference tcpReference = null;
    if (motionDefiningNode != null) {
      tcpReference = motionDefiningNode.getTcpReference();
    }
    if (tcpReference != null && tcpReference.dereference() != null) {
      writer.set_tcp(tcpReference.dereference().getOffset());
    }
    return writer;
  }

  protected void generateJointMove(ScriptWriter writer, boolean use_blend, boolean forcePoseNotation){
    // Forced pose notation goes through generateBlendScript on the actual joint position vector;
    // otherwise the joint-space form from generateJointVectorScriptCode is used.
    String position = forcePoseNotation ? generateBlendScript(
        waypointNode.getActualJointPositionVector()) : generateJointVectorScriptCode();
    // A blend radius is written only for a waypoint that is not a stop point, when blending is
    // requested and the radius is above zero. For example, a radius of 0.05 gives "movej(" +
    // position + parameters + ", r=0.05)", while a radius of 0 falls through to the plain form.
    if (!(waypointNode.isStopPoint()) && use_blend && waypointNode.getBlendRadius() > 0) {
      writer.appendLine("movej(" + position + generateParametersCode() + ", r=" + waypointNode.getBlendRadius() + ")");
    } else {
      writer.appendLine("movej(" + position + generateParametersCode() + ")");
    }
  }



  /**
   * The blend form uses the actual joint positions; the other form lets
   * generateFeatureOrElseJointVector decide between pose and joint vector.
   */
  protected String generateLinearCartesianPositionScript(boolean generateBlendScript) {
    if (generateBlendScript) {
      return generateBlendScript(waypointNode.getActualJointPositionVector());
    } else {
      return generateFeatureOrElseJointVector();
    }
  }

  /**
   * Any one of four conditions forces the pose form: a variable feature, a variable waypoint, a
   * relative waypoint, or motions that need recalculating. For example, a fixed waypoint on a
   * non-variable feature with no recalculation is emitted as a joint vector.
   */
  private String generateFeatureOrElseJointVector() {
    boolean waypointIsVariable = waypointNode.getType() == PositionNodeType.VARIABLE;
    boolean waypointIsRelative = waypointNode.getType() == PositionNodeType.RELATIVE;
    MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
    boolean featureIsVariable = motionDefiningNode != null && motionDefiningNode.selectedFeatureIsVariable();
    boolean recalculateMotions = waypointNode.shouldRecalculateMotions(motionDefiningNode);

    if(featureIsVariable || waypointIsVariable || waypointIsRelative || recalculateMotions){
      return generatePoseScriptCode();
    }else{
      return generateJointVectorScriptCode();
    }
  }

  /**
   * Builds a Cartesian pose expression for the waypoint's current type; the error branches append
   * a marker string instead of a pose.
   */
  public String generatePoseScriptCode(){
    StringBuilder s = new StringBuilder();
    switch(waypointNode.getType()){
      case UNDEFINED:
        Log.error("Could not generate script code for undefined waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
        break;
      case FIXED:
        MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
        // When the selected feature is a variable, the pose is written in feature coordinates and
        // combined with the feature variable's script name, not as an absolute tool pose.
        if(motionDefiningNode != null && motionDefiningNode.selectedFeatureIsVariable()){
          appendPoseTransformation(s, motionDefiningNode.getVariableFeature().getScriptName(), waypointNode.getWaypointPoseInFeatureCoordinates().toString());
        }else{
          Point3d pos_to = waypointNode.getToolPosition();
          Point3d rot_to = waypointNode.getToolAxisAngle();
          s.append(generatePose(pos_to, rot_to));
        }
        break;
      case RELATIVE:
        Point3d pos_from = waypointNode.getRelativeFromToolPosition();
        Point3d rot_from = waypointNode.getRelativeFromToolAxisAngle();
        Point3d pos_to = waypointNode.getToolPosition();
        Point3d rot_to = waypointNode.getToolAxisAngle();
        // All four poses must be present. The result adds, to the current forward kinematics pose,
        // the difference between the stored "to" and "from" tool poses. The taught displacement is
        // therefore applied from wherever the robot is when the line runs.
        if (pos_from != null && rot_from != null && pos_to != null && rot_to != null){
          s.append("pose_add(get_forward_kin(), ");
          s.append("pose_sub(");
          appendPose(s,new Pose6d(pos_to, rot_to));
          s.append(", ");
          appendPose(s,new Pose6d(pos_from, rot_from));
          s.append(")");
          s.append(")");
        }else{
          Log.error("Relative position parameter is null!");
          s.append("--WaypointNode_undefined_pose--");
        }
        break;
      case VARIABLE:
        if(waypointNode.getVariable() != null){
          MotionDefiningNode motionDefiningNode2 = waypointNode.getMotionDefiningNode();
          String featurePose = "";
          // The feature part is the variable feature's script name when the selected feature is a
          // variable, and otherwise the geometric feature's script code. The waypoint's variable
          // is then combined with it.
          if(motionDefiningNode2 != null && motionDefiningNode2.selectedFeatureIsVariable()){
            featurePose = motionDefiningNode2.getVariableFeature().getScriptName();
          }else{
            featurePose = waypointNode.getGeomFeature().getScriptCode();
          }
          appendPoseTransformation(s, featurePose, waypointNode.getVariable().getScriptName());
        }else{
          Log.error("Tried to generate position script for variable waypoint but variable is null");
          s.append("-- Error: null variable --");
        }
        break;
      default:
        Log.error("Unsupported waypoint type!");
        s.append("--WaypointNode_undefined_pose--");
    }
    return s.toString();
  }

  /**
   * Returns a joint-space target expression for movej; it uses the same type switch as
   * generatePoseScriptCode but yields joints instead of poses.
   */
  protected String generateJointVectorScriptCode(){
    switch(waypointNode.getType()){
      case UNDEFINED:
        Log.error("WaypointNode.generateJointVectorScriptCode() Error: Could not generate script code for undefined waypoint type!");
        return "--WaypointNode_undefined_pose--";
      case FIXED:
        if(waypointNode.getJointPositionVector()!=null && !waypointNode.getJointPositionVector().isUndefined()){
          // When motions must be recalculated, inverse kinematics is run on the stored tool pose.
          // The stored joint vector is passed as qnear, so the solution chosen lies close to the
          // taught configuration.
          if(waypointNode.shouldRecalculateMotions(waypointNode.getMotionDefiningNode())){
            StringBuilder s = new StringBuilder();
            s.append("get_inverse_kin(");
            appendPose(s,new Pose6d(waypointNode.getToolPosition(), waypointNode.getToolAxisAngle()));
            s.append(", qnear=");
            s.append(waypointNode.getJointPositionVector());
            s.append(")");
            return s.toString();
          }else{
            // The joint vector's own string form is used as the script text.
            return "" + waypointNode.getJointPositionVector();
          }
        }else{
          Log.error("WaypointNode.generateJointVectorScriptCode() Error: getJointPositionVector() returned null or is undefined, dont know what joint vector to generate script code for!");
          return "--WaypointNode_undefined_pose--";
        }
      case RELATIVE:
        Point3d pos_from = waypointNode.getRelativeFromToolPosition();
        Point3d rot_from = waypointNode.getRelativeFromToolAxisAngle();
        Point3d pos_to = waypointNode.getToolPosition();
        Point3d rot_to = waypointNode.getToolAxisAngle();
        if (pos_from != null && rot_from != null && pos_to != null && rot_to != null){
          // Applies the same relative displacement as the pose form, wrapped in get_inverse_kin to
          // turn it into joints.
          return "get_inverse_kin(pose_add(get_forward_kin(), pose_sub("+generatePose(pos_to,rot_to)+","+generatePose(pos_from,rot_from)+")))";
        }else{
          Log.error("WaypointNode.generateJointVectorScriptCode() Error: Relative position parameter is null!");
          return "--WaypointNode_undefined_pose--";
        }
      case VARIABLE:
        if(waypointNode.getVariable() != null){
          // For a variable waypoint, the variable's script name is returned as is, with no feature
          // transform, unlike the pose form.
          return waypointNode.getVariable().getScriptName();
        }else{
          Log.error("Tried to generate position script for variable waypoint but variable is null");
          return "-- Error: null variable --";
        }
      default:
        Log.error("WaypointNode.generateJointVectorScriptCode() Error: Unsupported waypoint type!");
        return "--WaypointNode_undefined_pose--";
    }
  }
}
