package gui.program;

import com.ur.lang.Defense;
import com.ur.polyscope.controllerinterface.ControllerRPC;
import com.ur.polyscope.controllerinterface.HMC;
import com.ur.polyscope.controllerinterface.viewfacade.ControllerInterfaceMotion;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.polyscope.visualizer.viewfacade.VisualizerMotion;
import com.ur.util.logging.Log;

import java.io.Serializable;

import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

/**
 * Motions connect PositionNodes sequentially
 * A motion in a program is a path the robot takes from one position to another.
 * MoveNode and WayPointNodes contain two or more positions, also called way points.
 * Each way point is connected to the previous way point by a Motion.
 * Each Motion is associated with one MotionDefiningNode, for example a moveNode
 * Each MotionDefiningNode contains at least one motion.
 * If undefined way points are present, some Motions are not created.
 *
 * e.g. Null  ------------------         Null
 *
 *            \m1         m2  /
 *             ----  --------
 *
 *        \- Motion -/  \Mot /
 *         \-MoveNode-/  \ion/
 *         \--VIA WayPointNode--/
 *
 * the motions m1, and m2 belong to the MoveNode, the
 *  undefined motions PositionNodes cannot have a motion object associated with it until they are defined.
 */
public class Motion implements Serializable, VisualizerMotion, ControllerInterfaceMotion {

    /**
     * Public and not final; it is read on every updatePathData call, so a change affects only
     * later updates.
     */
    public static int MAX_MOTION_BRANCHES_SHOWING = 5;

    /**
     * Used by Java runtime as a versioning aid for object serialization.
     */
    private static final long serialVersionUID = 56L;

    /**
     * Both ends are fixed at construction and checked to be non-null, so the motion never changes
     * its endpoints.
     */
    private final PositionNode fromPositionNode;
    private final PositionNode toPositionNode;

    public MotionDefiningNode motionDefiningNode = null;

    /**
     * The path of points followed by the motion from fromPositionNode to toPositionNode.
     * Stays null until the path has been calculated.
     */
    public Point3d[] p3d = null;

    public Motion(PositionNode fromPositionNode,
                  PositionNode toPositionNode) {

        Defense.notNull(fromPositionNode, "Cannot have a fromPositionNode that is null");
        Defense.notNull(toPositionNode, "Cannot have a toPositionNode that is null");

        this.fromPositionNode = fromPositionNode;
        this.toPositionNode = toPositionNode;
        // This registers the motion with its owning node while the constructor is still running.
        calculateMotionDefiningNode();
    }

    private void calculateMotionDefiningNode() {
        MotionDefiningNode to_mdf = toPositionNode.getMotionDefiningNode();
        MotionDefiningNode from_mdf = fromPositionNode.getMotionDefiningNode();

        // Ownership rule: a shared owner wins; otherwise a MoveNode on the "to" end wins;
        // otherwise the "from" end's owner is used.
        if (from_mdf == to_mdf) {
            motionDefiningNode = from_mdf;
        }
        else if (to_mdf instanceof MoveNode) {
            motionDefiningNode = to_mdf;
        }
        else {
            motionDefiningNode = from_mdf;
        }

        // A null owner is only logged. The motion is then never registered, and
        // getMotionDefiningNode, kinematicCheck, hashCode and equals all depend on the owner.
        if (motionDefiningNode == null) {
            Log.error("MotionDefingNode is null", new Exception());
        } else {
            motionDefiningNode.addMotion(this);
        }
    }

    public MotionDefiningNode getMotionDefiningNode() {
        assert(motionDefiningNode != null) : "MotionDefiningNode should never be null";
        return motionDefiningNode;
    }

    public boolean isUndefined() {
        if (fromPositionNode.isUndefined() || toPositionNode.isUndefined()) {
            return true;
        } else {
            return false;
        }
    }

    public Point3d[] p3d() {return p3d;}

    /**
     * This is a straight-line distance, and only when both ends are FIXED; for example, (0,0,0) to
     * (3,4,0) gives 5. Any other pair gives 0.
     */
    public double length() {
        if ((fromPositionNode.positionType == PositionNodeType.FIXED) &&
                (toPositionNode.positionType == PositionNodeType.FIXED)) {
            Vector3d v3d = new Vector3d();
            v3d.sub(fromPositionNode.getToolPosition(), toPositionNode.getToolPosition());
            return v3d.length();
        } else {
            return 0.0;
        }
    }

    @Override
    public PositionNode getFromPositionNode() {return fromPositionNode;}

    @Override
    public PositionNode getToPositionNode() {return toPositionNode;}


    /**
     * two points can block the linear motion if they have different kinematic flags.
     * Returns true if the two points satisfy the kinematic requirements
     * @return True is the two points satisfy the kinematic requirements
     */
    public boolean kinematicCheck() {
        // Returns false only for a linear move where both ends carry kinematic flags and those
        // flags differ.
        if (motionDefiningNode.getMotionType() != MotionDefiningNode.MotionType.LINEAR_MOVE ||
            !fromPositionNode.hasKinematicFlags() ||
            !toPositionNode.hasKinematicFlags() ||                // if either has no kinematic flags, there is nothing to check
            fromPositionNode.getKinematicFlags() == toPositionNode.getKinematicFlags()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Updates the path that this motion takes between it's two positions
     */
    public void updatePathData() {
        // An undefined or unowned end leaves p3d and the blend data untouched.
        if (fromPositionNode.isUndefined() || toPositionNode.isUndefined()) {
            return;
        }

        if (toPositionNode.getMotionDefiningNode() == null ||
            fromPositionNode.getMotionDefiningNode() == null) {
            return;
        }

        // Paths are computed only between two FIXED ends; for other pairs p3d stays as it is.
        if ((fromPositionNode.getType()==PositionNodeType.FIXED)&&(toPositionNode.getType()==PositionNodeType.FIXED)) {

            // if there is a circle command adjacent to a position, then we're done, nothing
            //  needs to be done here.  Leave p3d as null
            if (fromPositionNode.isCircleDefiningNode() || toPositionNode.isCircleDefiningNode()) {
                fromPositionNode.updateBlendPathData(this);
                toPositionNode.updateBlendPathData(this);
                return;
            }

            // if there are too many motions branching from either end, only update the blend path data
            if ((fromPositionNode.getNextMotions().size() > MAX_MOTION_BRANCHES_SHOWING) ||
                (toPositionNode.getPreviousMotions().size() > MAX_MOTION_BRANCHES_SHOWING)) {

                fromPositionNode.updateBlendPathData(this);
                toPositionNode.updateBlendPathData(this);
                return;
            }

            // The path is computed once. After p3d is set, later calls skip the work, including
            // the blend update, until p3d is reset to null.
            if (p3d == null) {
                // if the fromPositionNode and toPositionNodes are exactly the same,
                //  we can just leave p3d == null.
                if (!fromPositionNode.toString().equalsIgnoreCase(toPositionNode.toString())) {

                    if (!toPositionNode.getMotionDefiningNode().isCartesian()) {
                        // joint moves get their path from the controller
                        ControllerRPC hmc = new HMC();
                        // Joint moves ask the controller for the path instead of computing it
                        // here.
                        p3d = hmc.getJointPath(fromPositionNode, toPositionNode, 0.05);
                    } else {
                        // for linear moves just do the blend math here.
                        Point3d pFrom = fromPositionNode.getActualToolPosition();
                        Point3d pTo = toPositionNode.getActualToolPosition();

                        // if either of the points is undefined then bail and don't
                        // display the path.  Otherwise we wind up with a bunch of NaN steps
                        if ((pFrom == null) || (pTo == null)) {
                            // An empty array means "computed, nothing to draw", which differs from
                            // null meaning "not computed yet".
                            p3d = new Point3d[0];
                            return;
                        }

                        Vector3d dist = new Vector3d();
                        dist.sub(pFrom, pTo);

                        // A stop point contributes no blend radius.
                        double r_from = fromPositionNode.isStopPoint() ? 0 : fromPositionNode.getBlendRadius();
                        double r_to = toPositionNode.isStopPoint() ? 0 : toPositionNode.getBlendRadius();

                        // if the segments aren't touching, just don't display a blend radius.
                        if ((r_from + r_to) <= dist.length()) {

                            // Example: with a distance of 100, r_from 10 and r_to 20, the drawn
                            // segment runs from 10 to 80 along the line.
                            Point3d pFromOffset = new Point3d();
                            pFromOffset.interpolate(pFrom, pTo, r_from / dist.length());

                            Point3d pToOffset = new Point3d();
                            pToOffset.interpolate(pTo, pFrom, r_to / dist.length());

                            p3d = new Point3d[2];
                            p3d[0] = pFromOffset;
                            p3d[1] = pToOffset;
                        } else {
                            // When the two radii together exceed the distance, nothing is drawn.
                            p3d = new Point3d[0];
                        }
                    }
                }

                // and finally update the motion indicators on the position nodes
                fromPositionNode.updateBlendPathData(this);
                toPositionNode.updateBlendPathData(this);
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Summing the two end hashes makes the value independent of direction, which matches
        // equals accepting reversed endpoints.
        return (getMotionDefiningNode().getMotionType().hashCode() + ((this.fromPositionNode.hashCode() + this.toPositionNode.hashCode())) % 29);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Only the exact class Motion can be equal; subclasses never are.
        if (Motion.class.equals(obj.getClass())) {
            // obj is a Motion; compare motion type and end points in either direction
            Motion other = (Motion) obj;
            if (this.getMotionDefiningNode().getMotionType() != other.getMotionDefiningNode().getMotionType()) {
                return false;
            }

            // Endpoints are compared with equivalentTo in either direction, so A→B equals B→A when
            // the motion types match.
            if ((other.fromPositionNode.equivalentTo(this.fromPositionNode) &&
                 other.toPositionNode.equivalentTo(this.toPositionNode)) ||
                    (other.fromPositionNode.equivalentTo(this.toPositionNode) &&
                    other.toPositionNode.equivalentTo(this.fromPositionNode)))
            {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }
    public String toString() {
        if (p3d == null) {
            return "Motion from " + getFromPositionNode() + " to " + getToPositionNode() + " null";
        } else {
            return "Motion from " + getFromPositionNode() + " to " + getToPositionNode() + " nP:" + p3d.length;
        }
    }
}
