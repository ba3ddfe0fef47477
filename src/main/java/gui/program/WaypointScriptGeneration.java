package gui.program;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.controllerinterface.script.ScriptWriter;
import com.ur.util.logging.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.tree.TreeNode;
import javax.vecmath.Tuple3d;
import javax.vecmath.Vector3d;

/**
 * This class implements the methods for getting the script for moving to a WaypointNode's position. This differs
 * depending on what kind of motions main program is used in the robot controller.
 */
public abstract class WaypointScriptGeneration {
    /**
     * Set by the constructor and never reassigned, so every script line this instance produces
     * describes this one node.
     */
    private WaypointNode waypointNode;
    /**
     * ENGLISH symbols keep '.' as the decimal separator whatever the default locale is. The
     * pattern gives twelve fixed fractional digits and no forced integer digit, so 0.5 becomes
     * ".500000000000" and -1.25 becomes "-1.250000000000". The instance is static and shared by
     * every generator.
     */
    private static DecimalFormat df = new DecimalFormat("#.000000000000", new DecimalFormatSymbols(Locale.ENGLISH));

    public WaypointScriptGeneration(WaypointNode wayPointNode_) {
        waypointNode = wayPointNode_;
    }

    /**
     * Method called during wrapping program Script code
     *
     * @param use_blend Should we use blend script code?
     * @return The whole script code for the WaypointNode. Ready to be sent to the robot!
     */
    public ScriptWriter waypointNodeToScript(ScriptWriter writer, boolean use_blend, boolean generateBlendScript) {
        // May be null. The TCP step below receives that null as is, and the motion type then falls
        // back to a joint move.
        MotionDefiningNode motionDefiningNode = waypointNode.getMotionDefiningNode();
        // The TCP line is written only for normal program script, never while generating blend
        // script.
        if (!generateBlendScript)
            writer=setTCP(writer, motionDefiningNode);
        MotionDefiningNode.MotionType motionType = motionDefiningNode == null ? MotionDefiningNode.MotionType.JOINT_MOVE : motionDefiningNode.getMotionType();
        switch (motionType) {
            case JOINT_MOVE: // Here we generate a movej script
                generateJointMove(writer,use_blend, generateBlendScript);
                break;

            case LINEAR_MOVE: // Here we generate a movel script
                generateLinearCartesianMove(writer,use_blend, generateBlendScript);
                break;

            case PROCESS_MOVE:
                generateProcessMove(writer);

                break;
            // The placeholder line keeps the failure visible in the generated program instead of
            // dropping the motion silently.
            default:
                Log.error("MotionType unknown");
                writer.appendLine("MOTION TYPE ERROR");
        }
        return writer;
    }

    /**
     * Sets the script writer TCP. Calls an implementation found in the concrete subclass.
     *
     * @param writer The current script
     * @param md
     * @return the modified script writer
     */
    protected abstract ScriptWriter setTCP(ScriptWriter writer, MotionDefiningNode md);

    /**
     * Generates the (movej) script code for this WaypointNode. Executed inside the movej command.
     *
     * @return The code for the actual waypoint being used in the machine pathway.
     */
    protected abstract String generateJointVectorScriptCode();

    /**
     * Used during wrapping other part of the program Script code
     *
     * @param jointPositionVector The position vector to render as script code
     * @return The joint position vector's script code
     */
    protected String generateBlendScript(JointPositionVector jointPositionVector) {
        // The output is exactly the vector's toString().
        StringBuilder s = new StringBuilder();
        s.append(jointPositionVector.toString());
        return s.toString();
    }

    /**
     * Generates a script code snippet for a tool position from two Tuple3d vectors.
     * The first vector is the TCP position vector, the second is the orientation vector of this TCP position,
     * in axis-angle format.
     *
     * @param pos The position vector
     * @param rot The axis-angle orientation vector
     * @return Script representation of the tool position
     */
    protected String generatePose(Tuple3d pos, Tuple3d rot) {
        // Order is p[x, y, z, rx, ry, rz], with position first and then the axis-angle rotation,
        // each formatted by df.
        return new StringBuilder("p[").append(WaypointScriptGeneration.df.format(pos.x)).append(", ").append(WaypointScriptGeneration.df.format(pos.y)).append(", ").append(WaypointScriptGeneration.df.format(pos.z)).append(", ").append(WaypointScriptGeneration.df.format(rot.x)).append(", ").append(WaypointScriptGeneration.df.format(rot.y)).append(", ").append(WaypointScriptGeneration.df.format(rot.z)).append("]").toString();
    }

    /**
     * Convenience method for appending script code representation of a tool position to an existing StringBuilder.
     *
     * @param s    StringBuilder to append to
     * @param pose Pose to append
     */
    protected void appendPose(StringBuilder s, Pose6d pose) {
        Vector3d pos_to = pose.getPos();
        Vector3d rot_to = pose.getRot();

        // A missing part writes a placeholder into the script instead of throwing, so the error
        // appears where the pose would be.
        if ((pos_to == null) || (rot_to == null)) {
            Log.error("Tool position or rotation is null!");
            s.append("--WaypointNode_undefined_pose--");
            return;
        }

        s.append(generatePose(pos_to, rot_to));
    }

    /**
     * Used to wrap full linear_cartesian motion Script code
     *
     * @param writer program script writer to append a movel line to
     * @param use_blend Indicates if blend code should be added
     */
    protected void generateLinearCartesianMove(ScriptWriter writer, boolean use_blend, boolean generateBlendScript) {
        String position = generateLinearCartesianPositionScript(generateBlendScript);

        // Blending needs three things: the node is not a stop point, the caller allows blending,
        // and the radius is strictly positive. A radius of 0.0 writes a movel with no r= argument.
        if ( !waypointNode.isStopPoint() && use_blend && waypointNode.getBlendRadius() > 0.0) {
            writer.appendLine(
                    new StringBuilder("movel(").
                            append(position).
                            append(generateParametersCode()).
                            append(", r=").
                            append(waypointNode.getBlendRadius()).
                            append(")").
                            toString()
            );
        } else {
            writer.appendLine(
                    new StringBuilder("movel(").
                            append(position).
                            append(generateParametersCode()).
                            append(")").toString());
        }
    }

    /**
     * Generates a complete joint move for the subclasses main script. Should append to the scriptWriter given
     * as in argument.
     *
     * @param writer the writer to which movej calls should be appended
     * @param use_blend True if blend code should be added
     */
    protected abstract void generateJointMove(ScriptWriter writer, boolean use_blend, boolean generateBlendScript);

    /**
     * Method called during wrapping linear move Script
     *
     * @return The position script snippet that will be sent to the robot. Should not contain any certain level of syntax that goes around it. "p[1,2,3,4,5,6]" is OK
     */
    protected abstract String generateLinearCartesianPositionScript(boolean generateBlendScript);

    /**
     * Appends a movep (motion process) command to the given script writer
     *
     * @param writer An instance implementing the ScriptWriter-interface
     */
    protected void generateProcessMove(ScriptWriter writer) {
        // Under a CircleMoveNode the two children together form one movec. Only the second child
        // writes a line, using the first child's pose as the via point and its own as the target.
        if (waypointNode.getParent() instanceof CircleMoveNode) {
            if (waypointNode.isCircleDefiningNode()) {
                return; // the circle defining node is written as part of the movec of the second child
            }

            // Unlike movel, r= is always written here, even when the radius is 0 or the node is a
            // stop point.
            writer.appendLine(
                    new StringBuilder(
                            generateCircleMove()).
                            append(generatePoseScriptCode()). // This position is the 'to'-position
                            append(generateParametersCode()).
                            append(", r=").
                            append(waypointNode.getBlendRadius()).
                            append(generateCircleMoveOrientationMode()).
                            append(")").toString());
        } else {
            // movep also always gets r=. The parameter code never uses t= for a process move.
            writer.appendLine(
                    new StringBuilder("movep(").
                            append(generatePoseScriptCode()).
                            append(generateParametersCode()).
                            append(", r=").
                            append(waypointNode.getBlendRadius()).
                            append(")").toString()
            );
        }
    }

    /**
     * Recreate the script code for the orientation mode of this CircleMove instance
     *
     * @return The script code
     */
    private String generateCircleMoveOrientationMode() {
        final CircleMoveNode parent = ((CircleMoveNode) waypointNode.getParent());
        // Only FIXED adds an explicit mode argument. Every other orientation mode writes nothing,
        // so the script's default applies.
        switch (parent.getOrientationMode()) {
            case FIXED:
                return ", mode=1";
        }

        return "";
    }

    /**
     * @return The script code needed to represent this CircleMove instance, including the movec instruction code.
     */
    private String generateCircleMove() {
        // Each failed check returns "ERROR!". This text is concatenated straight into the movec
        // line, so the broken command shows up in the generated script.
        final TreeNode parent = waypointNode.getParent();

        if ((parent != null) && (parent instanceof CircleMoveNode)) {
            if (parent.getChildCount() != 2) {
                Log.error("Parent node does not have two children!");
                return "ERROR!";
            }

            if (!(parent.getChildAt(0) instanceof WaypointNode)) {
                Log.error("First child of parent is not a WaypointNode!");
                return "ERROR!";
            }

            if (((WaypointNode) parent.getChildAt(0)).isUndefined()) {
                Log.error("First child of parent is undefined!");
                return "ERROR!";
            }

            // Requires the waypoint to be exactly the second of two children, compared by
            // identity.
            if (parent.getChildAt(1) != waypointNode) { // the movec is only generated by the second child
                Log.error("Was about to construct a movec command but this PositionNode is not the second child of a CircleMoveNode!");
                return "ERROR!";
            }

            WaypointNode circleDefiningNode = ((WaypointNode) parent.getChildAt(0));

            return new StringBuilder("movec(").
                    append(circleDefiningNode.generatePoseScriptCode()).
                    append(", ").
                    toString();
        }

        Log.error("Parent node is not CircleMoveNode!");
        return "ERROR!";
    }

    /**
     * Method called when have to generate the movement parameters using the WaypointNode attributes to be added to
     * move Script
     *
     * @return the parameters (a and v, or t) that should be added inline to the script
     * @see #waypointNodeToScript(ScriptWriter, boolean, boolean)
     */
    public String generateParametersCode() {
        // Precedence is shared parameters first, then t= when a time is set, then the node's own a
        // and v. Shared parameters apply only when a MotionDefiningNode exists.
        final MotionDefiningNode motNode = waypointNode.getMotionDefiningNode();

        if (waypointNode.isUsingSharedParameters() && (motNode != null)) { // override waypointNode attributes with the parenting motNode's
            return new StringBuilder(", a=").
                    append(motNode.getAcceleration()).
                    append(", v=").
                    append(motNode.getSpeed()).
                    toString();
        } else {
            // t= is written only when the time is strictly positive. With no MotionDefiningNode
            // this always falls through to a and v.
            if (waypointNode.isSpecifyNextMotionTime()
                    && (waypointNode.getNextMotionTime() > 0)
                    && (motNode != null)
                    && (motNode.getMotionType() != MotionDefiningNode.MotionType.PROCESS_MOVE)) { // generate t parameter (movep cannot be invoked with the t parameter)
                return new StringBuilder(", t=").
                        append(waypointNode.getNextMotionTime()).
                        toString();
            } else { // generate a and v parameters from WaypointNode
                return new StringBuilder(", a=").
                        append(waypointNode.getAcceleration()).
                        append(", v=").
                        append(waypointNode.getSpeed()).
                        toString();
            }
        }
    }

    /**
     * Helper method to get a pose_trans()-call string.
     *
     * @param s           A StringBuilder to which the string should be added
     * @param featurePose A string corresponding to a pose, e.g. a robot program variable name
     * @param pose        A string of form like "p[x, y, z, ax, ay, az]" or a variable name containing a pose
     */
    protected void appendPoseTransformation(StringBuilder s, String featurePose, String pose) {
        // Produces "pose_trans(featurePose, pose)". Neither argument is checked or quoted.
        s.append("pose_trans(");
        s.append(featurePose);
        s.append(", ");
        s.append(pose);
        s.append(")");
    }

    public ScriptWriter generateFixedWaypointCode(ScriptWriter writer, AnchoredSequenceNode parent, String poseVarName) {
        // scriptBegin and scriptEnd bracket the label and the movel, and the label must come
        // before the motion.
        waypointNode.scriptBegin(writer);

        writer.writeProgramLabel(waypointNode);

        //Create parameters for the movel instruction.
        String spd = "" + waypointNode.getSpeed();
        // Speed and acceleration are turned into text by string concatenation, not by df.
        String acc = "" + waypointNode.getAcceleration();

        //We want to use the returned pose if we're in the anchored position.
        if (waypointNode == parent.getAnchorWaypointNode()) {
            // The anchor waypoint moves straight to the pose held in poseVarName.
            if ( !waypointNode.isStopPoint() && waypointNode.getBlendRadius() > 0.0) { // Blending
                writer.movel(poseVarName, acc, spd,"" + waypointNode.getBlendRadius());
            } else {
                writer.movel(poseVarName, acc, spd);
            }
        } else {
                //Get the code to navigate use the anchored position as a reference.
                String anchoredWaypointPose = parent.getAnchorWaypointNode().generatePoseScriptCode();
                // Every other waypoint keeps its offset from the anchor: pose_trans(poseVar,
                // pose_trans(pose_inv(anchor), fixed)). With no rotations, an anchor at x=0.1 and
                // this waypoint at x=0.3 give an offset of 0.2. If poseVar is at x=0.5, the target
                // is x=0.7.
                String fixedWaypointPose = generatePoseScriptCode();
                String poseTransVarName =
                        "pose_trans(" +
                        poseVarName + ", " +
                        "pose_trans(pose_inv(" +
                        anchoredWaypointPose + ")," +
                        fixedWaypointPose + "))";

                // Same blend rule as the anchor case: not a stop point and a radius above zero.
                if (!waypointNode.isStopPoint() && waypointNode.getBlendRadius() > 0.0) {
                    writer.movel(poseTransVarName, acc, spd, ""+waypointNode.getBlendRadius());
                } else {
                    writer.movel(poseTransVarName, acc, spd);
                }
        }

        waypointNode.scriptEnd(writer);

        return writer;
    }

    /**
     * An abstract implementation should read the spatial representation from the TCP.
     *
     * @return the pose of the TCP.
     */
    public abstract String generatePoseScriptCode();
}
