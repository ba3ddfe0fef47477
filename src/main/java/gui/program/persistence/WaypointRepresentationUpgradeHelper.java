/*
 * Rewrites a freshly loaded program tree so that its waypoints and move nodes fit a newer
 * representation. Every waypoint that has a motion-defining node is first grouped under that node.
 * Next, joint-angle waypoints have their TCP offset removed, and any other waypoint sharing a name
 * with one of them gets a prefix so the two are no longer linked by name. Move nodes then have
 * their TCP and feature settings moved to active TCP or the base feature, and variable waypoints
 * that cannot follow are wrapped in move nodes of their own. Two nested strategies remember the
 * last kinematics calibration they read and otherwise supply the controller's calibration.
 */
package gui.program.persistence;

import com.ur.polyscope.visualizer.geom.GeomFeature;
import com.ur.polyscope.visualizer.viewfacade.PositionNodeType;
import com.ur.view.polyscope.persistence.PersistReader;

import gui.program.AnchoredSequenceNode;
import gui.program.DirectionNode;
import gui.program.EntityFactory;
import gui.program.G5Position;
import gui.program.G5WaypointNode;
import gui.program.KinematicsCalibration;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.PatternNode;
import gui.program.ProgramRootNode;
import gui.program.StackNode;
import gui.program.persistence_pre_v3_2.KinematicsCalibrationConversionStrategy_v3_1;
import gui.program.services.GeomFeatureReference;
import gui.program.services.GeomFeatureReferenceBase;
import gui.program.services.ProgramReferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

public class WaypointRepresentationUpgradeHelper {
    /**
     * Prefix added to a waypoint's name to break its name link with a joint-angle waypoint.
     */
    private static final String WAYPOINT_UNLINK_PREFIX = "UL_";
    private EntityFactory entityFactory;
    private final ProgramReferenceService programReferenceService;

    public WaypointRepresentationUpgradeHelper(EntityFactory entityFactory, ProgramReferenceService programReferenceService) {
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
    }

    /**
     * The renaming step runs first, so it sees the TCP and feature settings as loaded, before the
     * second step changes them with setUseActiveTCP and setFeatureReference.
     */
    public void upgradeProgram(ProgramRootNode result) {
        Map<MotionDefiningNode, List<G5WaypointNode>> map = createMoveMap(result);
        handleSchizophrenicAndLinkedWaypoints(map);
        handleUseToolFlangeAndFeatureMoveNodeUpgrade(map);

        map = null;
    }

    /**
     * Walks the tree breadth first and skips waypoints with no motion-defining node. Each list
     * keeps breadth-first order, but the HashMap gives no fixed order over its keys.
     */
    private Map<MotionDefiningNode, List<G5WaypointNode>> createMoveMap(ProgramRootNode result) {
        Map<MotionDefiningNode, List<G5WaypointNode>> map = new HashMap<MotionDefiningNode, List<G5WaypointNode>>();
        Enumeration<?> nodes = result.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object each = nodes.nextElement();
            if (each instanceof G5WaypointNode) {
                G5WaypointNode wp = (G5WaypointNode) each;
                MotionDefiningNode motionDefiningNode = wp.getMotionDefiningNode();
                if (motionDefiningNode != null){
                    List<G5WaypointNode> g5WaypointNodes = map.get(motionDefiningNode);
                    if (g5WaypointNodes == null) {
                        g5WaypointNodes = new ArrayList<G5WaypointNode>();
                    }
                    g5WaypointNodes.add(wp);
                    map.put(motionDefiningNode, g5WaypointNodes);
                }
            }
        }
        return map;
    }
    private boolean isTemplateNode(MotionDefiningNode motionDefiningNode) {
        // Stack, pattern, direction and anchored-sequence nodes count as templates and are handled
        // separately from plain moves.
        if ((motionDefiningNode instanceof StackNode || motionDefiningNode instanceof PatternNode || motionDefiningNode instanceof DirectionNode || motionDefiningNode instanceof AnchoredSequenceNode)) {
            return true;
        }
        return false;
    }

    private void handleSchizophrenicAndLinkedWaypoints(Map<MotionDefiningNode, List<G5WaypointNode>> map){
        // Joint-angle waypoints are the fixed waypoints under a non-template joint or linear move
        // that ignores the TCP and whose feature is not persisted as variable.
        List<G5WaypointNode> JointAngleWaypoints = getJointAngleWaypoints(map);
        removeTcpOffset(JointAngleWaypoints); // remove the tcp offset from JointAngle waypoints before checking for linking
        unlinkJointAnglePoseConflicts(map, JointAngleWaypoints);
    }


    private void handleUseToolFlangeAndFeatureMoveNodeUpgrade(Map<MotionDefiningNode, List<G5WaypointNode>> map){
        // Template nodes are simply switched to the active TCP; only MoveNode instances go through
        // the full decision below.
        Iterator<MotionDefiningNode> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            MotionDefiningNode motionDefiningNode = iterator.next();
            if (isTemplateNode(motionDefiningNode)) {
                motionDefiningNode.setUseActiveTCP(true);
                continue;
            }
            if (motionDefiningNode instanceof MoveNode) {
                MoveNode moveNode = (MoveNode) motionDefiningNode;
                MotionDefiningNode.MotionType motionType = moveNode.getMotionType();
                // The base and tool features are looked up by these reference names and compared
                // with the move's feature by identity, using the dereferenced feature objects.
                GeomFeatureReference baseGeomFeatureReference = programReferenceService.getGeomFeatureReference("Joint_0_name");
                GeomFeatureReference toolGeomFeatureReference = programReferenceService.getGeomFeatureReference("Joint_6_name");
                GeomFeature dereferencedGeomFeature = motionDefiningNode.getDereferencedGeomFeature();
                GeomFeatureReferenceBase referencedGeomFeature = motionDefiningNode.getFeatureReference();
                // A move counts as using a variable feature only if that feature is not the base.
                // The feature check below covers moves on a non-variable feature that is neither
                // the base nor the tool.
                boolean isUsingNonVariableNonBaseFeature = !selectedFeaturePersistedIsVariable(motionDefiningNode) && dereferencedGeomFeature != baseGeomFeatureReference.dereference();
                boolean isUsingToolFeature = dereferencedGeomFeature == toolGeomFeatureReference.dereference();
                boolean willUseVariableFeatureAfterUpgrade = selectedFeaturePersistedIsVariable(motionDefiningNode) && dereferencedGeomFeature != baseGeomFeatureReference.dereference();
                boolean checkIfTCPShouldChangeToUseActive = moveNode.isIgnoreTCP();
                boolean checkIfFeatureShouldChangeToBase = isUsingNonVariableNonBaseFeature && !isUsingToolFeature;
                // Only moves that ignore the TCP, or that sit on such a feature, need any change.
                if (checkIfTCPShouldChangeToUseActive || checkIfFeatureShouldChangeToBase) {
                    List<G5WaypointNode> g5WaypointNodes = map.get(moveNode);
                    boolean wrapVariableWaypointsDueToTCP = false;
                    boolean wrapVariableWaypointsDueToFeature = false;
                    if (g5WaypointNodes.size() != 0) {
                        int fixedCnt = 0;
                        int variableCnt = 0;
                        // count fixed and variable waypoints; relative and undefined ones are not counted
                        for (G5WaypointNode node : g5WaypointNodes) {
                            switch (node.getType()) {
                                case FIXED : fixedCnt += 1; break;
                                case VARIABLE : variableCnt += 1; break;
                            }
                        }
                        // With no fixed waypoints allWaypointsAreVariable is true even when there
                        // are also no variable ones, which is why the relative-or-undefined case
                        // is tested before it. With two fixed waypoints and one variable one, the
                        // list is neither all variable nor all fixed, so the variable waypoints
                        // get wrapped.
                        boolean allWaypointsAreVariable = fixedCnt == 0;
                        boolean allWaypointsAreFixed = variableCnt == 0;
                        boolean allWaypointsAreRelativeOrUndefined = fixedCnt == 0 && variableCnt == 0;
                        if (checkIfTCPShouldChangeToUseActive) {
                            // A move that will use a variable feature, or a process move, switches
                            // to the active TCP outright. Otherwise the move switches only when
                            // all its counted waypoints are variable, and a mix of fixed and
                            // variable waypoints leads to wrapping instead.
                            if (willUseVariableFeatureAfterUpgrade || motionType == MotionDefiningNode.MotionType.PROCESS_MOVE) {
                                moveNode.setUseActiveTCP(true);
                            } else {
                                if (!allWaypointsAreRelativeOrUndefined) {
                                    if (allWaypointsAreVariable) {
                                        moveNode.setUseActiveTCP(true);
                                    } else if (!allWaypointsAreFixed) {
                                        wrapVariableWaypointsDueToTCP = true;
                                    }
                                }
                            }
                        }
                        if (checkIfFeatureShouldChangeToBase) {
                            // In both branches the move is moved to the base feature. In the mixed
                            // case its variable waypoints are also wrapped so that they keep the
                            // old feature.
                            if (!allWaypointsAreRelativeOrUndefined && !allWaypointsAreVariable) {
                                if (allWaypointsAreFixed) {
                                    motionDefiningNode.setFeatureReference(baseGeomFeatureReference);
                                } else {
                                    motionDefiningNode.setFeatureReference(baseGeomFeatureReference);
                                    wrapVariableWaypointsDueToFeature = true;
                                }
                            }
                        }

                        if (wrapVariableWaypointsDueToTCP || wrapVariableWaypointsDueToFeature) {
                            // wrap variable waypoints in their own move node
                            for (G5WaypointNode node : g5WaypointNodes) {
                                if(node.getType() == PositionNodeType.VARIABLE) {
                                    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
                                    int index = parent.getIndex(node);

                                    MoveNode newMoveNode = entityFactory.createMoveNode();
                                    // Clears any children the factory created, so the wrapper
                                    // holds only the moved waypoint.
                                    newMoveNode.removeAllChildren();
                                    newMoveNode.copyDataFrom(moveNode);
                                    if (wrapVariableWaypointsDueToTCP)
                                    {
                                        newMoveNode.setUseActiveTCP(true);
                                    }
                                    if (wrapVariableWaypointsDueToFeature)
                                    {
                                        // referencedGeomFeature was read before the original move
                                        // was set to the base feature, so the wrapper keeps the
                                        // feature the move originally had.
                                        newMoveNode.setFeatureReference(referencedGeomFeature);
                                    }

                                    newMoveNode.add(node);
                                    parent.insert(newMoveNode, index);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins all the per-node lists into one new list and leaves the map's lists unchanged.
     */
    private List<G5WaypointNode> flattenMapValues(Collection<List<G5WaypointNode>> values) {
        List<G5WaypointNode> flattened = new ArrayList<G5WaypointNode>();
        for (List<G5WaypointNode> list : values)
        {
            flattened.addAll(list);
        }
        return flattened;
    }

    private List<G5WaypointNode> getJointAngleWaypoints(Map<MotionDefiningNode, List<G5WaypointNode>> map) {

        List<G5WaypointNode> JointAngleWaypoints = new ArrayList<G5WaypointNode>();

        Iterator<MotionDefiningNode> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            MotionDefiningNode motionDefiningNode = iterator.next();
            MotionDefiningNode.MotionType motionType = motionDefiningNode.getMotionType();
            // Template nodes and moves whose feature is persisted as variable are excluded, and
            // only FIXED waypoints are collected.
            if(!isTemplateNode(motionDefiningNode) && (motionType == MotionDefiningNode.MotionType.JOINT_MOVE || motionType == MotionDefiningNode.MotionType.LINEAR_MOVE) && motionDefiningNode.isIgnoreTCP() && !selectedFeaturePersistedIsVariable(motionDefiningNode)) {
                List<G5WaypointNode> g5WaypointNodes = map.get(motionDefiningNode);

                for (G5WaypointNode g5WaypointNode : g5WaypointNodes) {
                    if (g5WaypointNode.getType() == PositionNodeType.FIXED) {
                        JointAngleWaypoints.add(g5WaypointNode);
                    }
                }
            }
        }
        return JointAngleWaypoints;
    }

    private void unlinkJointAnglePoseConflicts(Map<MotionDefiningNode, List<G5WaypointNode>> map, List<G5WaypointNode> JointAngleWaypoints){
        // The joint-angle waypoints are taken out of the list first, so they keep their own names
        // and only the others are renamed.
        List<G5WaypointNode> g5WaypointNodes = flattenMapValues(map.values());
        g5WaypointNodes.removeAll(JointAngleWaypoints);
        for (G5WaypointNode wp : g5WaypointNodes){
            if (isLinked(wp, JointAngleWaypoints)){
                    // rename so the waypoint no longer shares its name with a joint angle waypoint
                    String newName = WAYPOINT_UNLINK_PREFIX + wp.getName();
                    // Prefixed names are cut to 15 characters. For example, "Waypoint_12345"
                    // becomes "UL_Waypoint_12345" with 17 characters, and then "UL_Waypoint_123".
                    if (newName.length() >= 15)
                    {
                        newName = newName.substring(0, 15);
                    }

                    wp.setName(newName);
            }
        }
    }

    /**
     * Two waypoints are linked when their names match exactly, including case.
     */
    private boolean isLinked(G5WaypointNode wp, List<G5WaypointNode> any){
        for (G5WaypointNode other : any) {
            if (wp.getName().equals(other.getName())) {
                return true;
            }
        }
        return false;
    }

    private boolean selectedFeaturePersistedIsVariable(MotionDefiningNode motionDefiningNode) {
        // Joint moves always report false here. For other moves, a missing feature also counts as
        // not variable.
        if (motionDefiningNode.getMotionType() == MotionDefiningNode.MotionType.JOINT_MOVE) {
            return false;
        }
        GeomFeature geomFeature = motionDefiningNode.getDereferencedGeomFeature();
        return geomFeature == null ? false : geomFeature.persistedIsVariable();
    }

    /**
     * Casts each waypoint's position reference to G5Position and changes that position in place.
     */
    private void removeTcpOffset(List<G5WaypointNode> waypoints) {
        for (G5WaypointNode waypointNode: waypoints)
        {
            ((G5Position)waypointNode.getPositionReference()).removeTcpOffset();
        }
    }

    /**
     * Keeps the calibration from the most recent unmarshal. get returns it, or the controller's
     * calibration when nothing has been read yet or the read gave null.
     */
    static class CachingKinematicsCalibrationConversionStrategy extends KinematicsCalibrationConversionStrategy implements ProgramKinematicsCalibrationProvider
    {
        private KinematicsCalibration kinematicsCalibration;

        @Override
        public KinematicsCalibration unmarshal(PersistReader reader) {
            kinematicsCalibration = super.unmarshal(reader);
            return kinematicsCalibration;
        }

        @Override
        public KinematicsCalibration get() {
            if (kinematicsCalibration != null)
            {
                return kinematicsCalibration;
            }
            return KinematicsCalibration.fromController;
        }
    }

    /**
     * Same caching as above, for calibrations stored in the older v3_1 format.
     */
    public static class CachingKinematicsCalibrationConversionStrategy_v3_1 extends KinematicsCalibrationConversionStrategy_v3_1 implements ProgramKinematicsCalibrationProvider
    {
        private KinematicsCalibration kinematicsCalibration;

        @Override
        public KinematicsCalibration unmarshal(PersistReader reader) {
            kinematicsCalibration = super.unmarshal(reader);
            return kinematicsCalibration;
        }

        @Override
        public KinematicsCalibration get() {
            if (kinematicsCalibration != null)
            {
                return kinematicsCalibration;
            }
            return KinematicsCalibration.fromController;
        }
    }
}
